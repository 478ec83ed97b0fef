// Stand-in for Guava's array-backed ImmutableList: only the members this app calls.
package collect

class BackedList(private val items: List<Any?>) : AbstractList<Any?>() {
    override val size: Int
        get() = items.size

    override fun get(index: Int): Any? = items[index]
}
