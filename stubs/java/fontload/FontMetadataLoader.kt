// Stand-in for EmojiCompat's font request metadata loader: only the members this app calls.
package fontload

import java.util.concurrent.Executor

open class FontMetadataLoader {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    // No font provider is contacted; the callback is told the font could not be loaded.
    open fun load(callback: ExecutorLoadCallback) {
        callback.onFailed(RuntimeException("Font provider not available"))
    }
}
