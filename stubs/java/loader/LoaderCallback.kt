// Stand-in for ExoPlayer's Loader.Callback: only the members this app implements.
package loader

import java.io.IOException
import retry.LoadErrorAction

interface LoaderCallback {
    /**
     * ExoPlayer passes released to onLoadCanceled, not onLoadCompleted.
     */
    fun onLoadCompleted(loadable: Loadable, elapsedMs: Long, durationMs: Long, released: Boolean)
    fun onLoadCanceled(loadable: Loadable, elapsedMs: Long, durationMs: Long)
    fun onLoadError(loadable: Loadable, elapsedMs: Long, durationMs: Long, error: IOException, errorCount: Int): LoadErrorAction
    fun onLoadRetry(loadable: Loadable, elapsedMs: Long, durationMs: Long, retryCount: Int)
}
