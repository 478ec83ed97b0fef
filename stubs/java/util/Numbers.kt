// Stand-in for a library's number helper: only the members this app calls.
package util

object Numbers {
    @JvmStatic
    fun constrainValue(value: Long, min: Long, max: Long): Long {
        return value.coerceAtLeast(min).coerceAtMost(max)
    }
}
