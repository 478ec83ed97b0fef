// Stand-in for Okio's Path over its raw bytes: only the members this app calls.
package streams

import okio.ByteString

open class FilePath(@JvmField val bytes: ByteString) {
    fun volumeLetter(): Char? {
        if (bytes.size < 2 || bytes[1] != ':'.code.toByte()) return null
        val c = bytes[0].toInt().toChar()
        return if (c in 'a'..'z' || c in 'A'..'Z') c else null
    }
}
