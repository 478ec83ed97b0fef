// Stand-in for ExoPlayer's Util: only the members this app calls.
package mediautil

object MediaUtil {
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
