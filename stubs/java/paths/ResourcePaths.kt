// Stand-in for Okio's resource file system root path: only the members this app calls.
package paths

import okio.ByteString.Companion.encodeUtf8
import streams.FilePath

object ResourcePaths {
    @JvmField
    val ROOT = FilePath("/".encodeUtf8())
}
