package app.collections

/**
 * Array helpers.
 */
object ArrayUtil {
    /**
     * Copies [source] from [startIndex] to its end into [destination] at [destinationOffset].
     * [defaults] is the bit mask of arguments the caller left at their defaults (offset and start
     * then count as 0), so 14 copies the whole array to the start.
     */
    fun copyInto(source: ByteArray, destinationOffset: Int, startIndex: Int, destination: ByteArray, defaults: Int): ByteArray {
        val offset = if (defaults and 2 != 0) 0 else destinationOffset
        val start = if (defaults and 4 != 0) 0 else startIndex
        System.arraycopy(source, start, destination, offset, source.size - start)
        return destination
    }
}
