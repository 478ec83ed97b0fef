// Stand-in for Guava's ImmutableList.Builder: only the members this app calls.
package collect

class ListBuilder {
    private val items = ArrayList<Any?>()

    fun build(): BackedList = BackedList(ArrayList(items))
}
