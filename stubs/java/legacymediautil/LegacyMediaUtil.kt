// Stand-in for the legacy ExoPlayer Util: only the members this app calls.
package legacymediautil

object LegacyMediaUtil {
    @JvmStatic
    fun ceilIndex(array: LongArray, value: Long, inclusive: Boolean): Int {
        var index = array.binarySearch(value)
        if (index < 0) {
            index = index.inv()
        } else {
            while (index + 1 < array.size && array[index + 1] == value) index++
            if (inclusive) return index
            index++
        }
        return index
    }
}
