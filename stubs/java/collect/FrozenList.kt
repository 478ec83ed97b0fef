// Stand-in for Guava's ImmutableList: only the members this app calls.
package collect

class FrozenList private constructor(private val items: List<Any?>) : AbstractList<Any?>() {
    override val size: Int
        get() = items.size

    override fun get(index: Int): Any? = items[index]

    companion object {
        @JvmStatic
        fun copyOf(items: Collection<*>): FrozenList = items as? FrozenList ?: FrozenList(ArrayList(items))
    }
}
