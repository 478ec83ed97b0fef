// Stand-in for ExoPlayer's ExoPlayerImpl: only the members this app calls.
package player

import android.util.Log
import android.view.Surface
import source.PeriodId
import timelines.MediaTimeline

/**
 * Holds playback state as plain fields. The thread check, renderer messages and setSurface do
 * nothing, and updatePlaybackInfo only stores the info, unlike ExoPlayer, which also notifies
 * listeners.
 */
class ExoPlayerImpl {
    @JvmField
    var playbackInfo: PlaybackInfo = PlaybackInfo(MediaTimeline(), PeriodId(Any()), 0L, 0L)

    @JvmField
    var pendingOperationAcks: Int = 0

    @JvmField
    var pendingDiscontinuity: Boolean = false

    @JvmField
    var pendingDiscontinuityReason: Int = 0

    @JvmField
    var maskingWindowIndex: Int = -1

    @JvmField
    var maskingWindowPositionMs: Long = 0L

    @JvmField
    val mediaSourceHolders: MutableList<Any?> = ArrayList()

    @JvmField
    val period: MediaTimeline.Period = MediaTimeline.Period()

    @JvmField
    var skipSilenceEnabled: Boolean = false

    @JvmField
    val listeners: Listeners = Listeners()

    @JvmField
    val analytics: AnalyticsCollector = AnalyticsCollector()

    fun verifyApplicationThread() {}

    fun sendRendererMessage(trackType: Int, messageType: Int, payload: Any?) {}

    fun setSurface(surface: Surface?) {}

    fun updatePlaybackInfo(
        info: PlaybackInfo,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityPositionMs: Long,
        ignored: Int,
        repeatCurrentMediaItem: Boolean
    ) {
        playbackInfo = info
    }

    class Listeners {
        fun sendEvent(eventFlag: Int, event: Any?) {
            Log.d("ExoPlayerImpl", "event $eventFlag: $event")
        }
    }
}
