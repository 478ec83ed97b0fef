// Stand-in for ExoPlayer's ExoPlayerImplInternal.PlaybackInfoUpdate: only the members this app calls.
package playbackupdates

import player.PlaybackInfo

class PlaybackUpdate(@JvmField var playbackInfo: PlaybackInfo) {
    @JvmField
    var operationAcks: Int = 0

    @JvmField
    var hasDiscontinuity: Boolean = false

    @JvmField
    var discontinuityReason: Int = 0
}
