// Stand-in for Okio's path separator byte strings: only the members this app calls.
package paths

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object PathSeparators {
    @JvmField
    val SLASH: ByteString = "/".encodeUtf8()

    @JvmField
    val BACKSLASH: ByteString = "\\".encodeUtf8()
}
