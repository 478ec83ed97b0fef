// Stand-in for the Kotlin stdlib's compareValues helper as R8 renamed it: only the members this app calls.
package ordering

object ComparisonUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
