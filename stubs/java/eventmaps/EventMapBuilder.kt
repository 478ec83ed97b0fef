// Stand-in for the Appodeal analytics event-parameter map builder: only the members this app calls.
package eventmaps

class EventMapBuilder {
    private val map = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        map[key] = value
    }

    fun build(): Map<String, Any?> = LinkedHashMap(map)
}
