// Stand-in for Ktor's StringValuesBuilder: only the members this app calls.
package stringvalues

class ValuesBuilder {
    private val values = LinkedHashMap<String, MutableList<String>>()

    fun entries(): Set<Map.Entry<String, List<String>>> = values.entries

    fun appendAll(name: String, items: Iterable<String>) {
        values.getOrPut(name) { ArrayList() }.addAll(items)
    }
}
