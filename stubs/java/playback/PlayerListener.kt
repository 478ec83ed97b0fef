// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener as held by an event dispatcher: only the members this app calls.
package playback

import analytics.QueueDriver

class PlayerListener(@JvmField val player: Player) {
    class Player(@JvmField val queueDriver: QueueDriver)
}
