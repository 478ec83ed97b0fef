// Stand-in for ExoPlayer's ParsableByteArray: only the members this app calls.
package media

import java.nio.charset.Charset

class ParsableBytes {
    @JvmField
    var data: ByteArray = ByteArray(0)

    @JvmField
    var limit: Int = 0

    private var pos: Int = 0

    val position: Int
        get() = pos

    fun setPosition(position: Int) {
        require(position in 0..limit)
        pos = position
    }

    fun load(data: ByteArray, limit: Int) {
        this.data = data
        this.limit = limit
        pos = 0
    }

    fun bytesLeft(): Int = limit - pos

    fun readString(length: Int, charset: Charset): String {
        val result = String(data, pos, length, charset)
        pos += length
        return result
    }

    /**
     * Scans bytes for one-byte terminators and skips no byte-order mark, unlike ExoPlayer's, which
     * also reads UTF-16 lines.
     */
    fun readLine(charset: Charset): String? {
        if (bytesLeft() == 0) return null
        var end = pos
        while (end < limit && data[end] != '\n'.code.toByte() && data[end] != '\r'.code.toByte()) end++
        val line = String(data, pos, end - pos, charset)
        pos = end
        if (pos < limit && data[pos] == '\r'.code.toByte()) pos++
        if (pos < limit && data[pos] == '\n'.code.toByte()) pos++
        return line
    }
}
