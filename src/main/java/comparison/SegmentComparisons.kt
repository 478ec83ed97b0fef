package comparison

import ads.vast2.AdSegmentHolder

/**
 * Compares a device value with a segment's value ([AdSegmentHolder.data]) by the segment's value
 * type ([AdSegmentHolder.state]: 3 string, 5 int, 7 float, 8 boolean). Ordering holds only for
 * numbers; any other type is never greater or less.
 */
object SegmentComparisons {
    @JvmStatic
    fun isGreaterThan(holder: AdSegmentHolder, deviceValue: Any?): Boolean =
        (compare(holder, deviceValue) ?: 0) > 0

    @JvmStatic
    fun isLessThan(holder: AdSegmentHolder, deviceValue: Any?): Boolean =
        (compare(holder, deviceValue) ?: 0) < 0

    @JvmStatic
    fun isTheSameAs(holder: AdSegmentHolder, deviceValue: Any?): Boolean = when (holder.state) {
        5, 7 -> compare(holder, deviceValue) == 0
        else -> deviceValue == holder.data
    }

    private fun compare(holder: AdSegmentHolder, deviceValue: Any?): Int? = when (holder.state) {
        5 -> (deviceValue as Int).compareTo(holder.data as Int)
        7 -> (deviceValue as Float).compareTo(holder.data as Float)
        else -> null
    }
}
