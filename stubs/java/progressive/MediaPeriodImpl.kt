// Stand-in for ExoPlayer's ProgressiveMediaPeriod: only the members this app calls.
package progressive

import seeking.SeekInfo
import seeking.UnseekableInfo

/**
 * maybeFinishPrepare sets prepared at once, unlike ExoPlayer, which first waits for the seek map
 * and track formats.
 */
class MediaPeriodImpl(@JvmField val listener: Listener) {
    @JvmField
    var seekMap: SeekInfo = UnseekableInfo(-9223372036854775807L)

    @JvmField
    var headers: Any? = null

    @JvmField
    var durationUs: Long = -9223372036854775807L

    @JvmField
    var isLengthKnown: Boolean = false

    @JvmField
    var isLive: Boolean = false

    @JvmField
    var dataType: Int = 1

    @JvmField
    var prepared: Boolean = false

    fun maybeFinishPrepare() {
        prepared = true
    }

    interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }
}
