// Stand-in for ExoPlayer's DashMediaSource: only the members this app calls.
package dash

import android.util.Log
import source.LoadEventInfo
import upstream.LoadableChunk
import java.io.IOException

class ChunkSource {
    @JvmField
    val eventDispatcher = EventDispatcher()

    @JvmField
    var elapsedRealtimeOffsetMs: Long = 0L

    fun onLoadCanceled(chunk: LoadableChunk, loadDurationMs: Long) {}

    fun processManifest(scheduleRefresh: Boolean) {}

    fun onTimestampError(error: IOException) {
        Log.e("DashMediaSource", "Failed to resolve time offset.", error)
    }

    class EventDispatcher {
        /**
         * Notifies no listeners in this stub, unlike ExoPlayer's dispatcher, which reports each
         * load event to its registered listeners.
         */
        fun loadCompleted(
            info: LoadEventInfo,
            dataType: Int,
            trackType: Int,
            trackFormat: Any?,
            trackSelectionReason: Int,
            trackSelectionData: Any?,
            mediaStartTimeUs: Long,
            mediaEndTimeUs: Long
        ) {}

        fun loadError(info: LoadEventInfo, dataType: Int, error: IOException, wasCanceled: Boolean) {}
    }
}
