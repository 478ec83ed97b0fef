// Stand-in for ExoPlayer's Loader.Callback: only the members this app calls.
package upstream

import java.io.IOException

interface ChunkEventListener {
    fun onChunkLoadStarted(mediaChunk: MediaChunk, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int)
    fun onLoadCompleted(loadable: MediaChunk, elapsedRealtimeMs: Long, loadDurationMs: Long)
    fun onLoadCanceled(loadable: MediaChunk, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)
    /**
     * Returns Any? here; ExoPlayer's Loader.Callback returns LoadErrorAction.
     */
    fun onLoadError(loadable: MediaChunk, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Any?
}
