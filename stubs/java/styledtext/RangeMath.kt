// Stand-in for Compose UI's range intersection helper: only the members this app calls.
package styledtext

object RangeMath {
    /** Whether [start1, end1) and [start2, end2) overlap, or one empty range lies inside the other. */
    @JvmStatic
    fun intersects(start1: Int, end1: Int, start2: Int, end2: Int): Boolean =
        maxOf(start1, start2) < minOf(end1, end2) ||
            (start1 == end1 && start2 <= start1 && start1 <= end2) ||
            (start2 == end2 && start1 <= start2 && start2 <= end1)
}
