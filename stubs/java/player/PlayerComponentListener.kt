// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener: only the members this app calls.
package player

class PlayerComponentListener(@JvmField val player: ExoPlayerImpl)
