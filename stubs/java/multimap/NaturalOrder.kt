// Stand-in for Guava's natural ordering: only the members this app calls.
package multimap

class NaturalOrder private constructor() : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = (a as Comparable<Any?>).compareTo(b)

    companion object {
        @JvmField
        val INSTANCE = NaturalOrder()
    }
}
