// Stand-in for the Kotlin stdlib's natural-order comparator as R8 renamed it: only the members this app calls.
package ordering

object Comparators {
    @JvmField
    val SORT_ORDER: Comparator<Comparable<Any?>> = naturalOrder()
}
