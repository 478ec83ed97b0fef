// Stand-in for DataStore's MutablePreferences: only the members this app calls.
package datastore

class Storage(initial: Map<Any?, Any?> = emptyMap()) {
    private val values = LinkedHashMap<Any?, Any?>(initial)

    fun asMap(): Map<Any?, Any?> = LinkedHashMap(values)

    operator fun set(key: Any?, value: Any?) {
        values[key] = value
    }

    fun remove(key: Any?): Any? = values.remove(key)
}
