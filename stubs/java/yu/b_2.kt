// Stand-in for okio's zip reading helpers (renamed by R8): central directory entries, index and hex formatting.
package yu

import java.io.IOException
import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath

object b_2 {
    @JvmStatic
    fun c(value: Int): String = "0x" + Integer.toHexString(value)

    @JvmStatic
    fun d(source: Any?): i {
        val input = (source as? com.facebook.appevents.g_2.Reader)?.source ?: source as BufferedSource
        val signature = input.readIntLe()
        if (signature != 33639248) {
            throw IOException("bad zip: expected " + c(33639248) + " but was " + c(signature))
        }
        // These skipped bytes include the general purpose flag, which okio checks so it can throw
        // on encrypted entries.
        input.skip(24L)
        val nameSize = input.readShortLe().toInt() and 0xffff
        val extraSize = input.readShortLe().toInt() and 0xffff
        val commentSize = input.readShortLe().toInt() and 0xffff
        input.skip(8L)
        val offset = input.readIntLe().toLong() and 0xffffffffL
        val name = input.readUtf8(nameSize.toLong())
        input.skip(extraSize.toLong() + commentSize.toLong())
        return i("/".toPath() / name, offset)
    }

    @JvmStatic
    fun b(entries: List<i>): Map<Path, i> = entries.sortedBy { it.a }.associateBy { it.a }
}
