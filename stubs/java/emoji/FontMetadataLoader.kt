// Stand-in for EmojiCompat's font request metadata loader: only the members this app calls.
package emoji

import android.content.Context
import fonts.FontEntry
import metadata.EmojiMetadata

open class FontMetadataLoader(@JvmField val context: Context) {
    abstract class Callback {
        abstract fun onUpdate(metadata: EmojiMetadata)

        abstract fun onFailure(throwable: Throwable)
    }

    @JvmField
    val lock = Any()

    @JvmField
    var callback: Callback? = null

    // No font provider is queried: the fetch reports "font not found" (1).
    open fun fetchFont(): FontEntry = FontEntry(android.net.Uri.EMPTY, 1)

    open fun cleanup() {
        synchronized(lock) {
            callback = null
        }
    }
}
