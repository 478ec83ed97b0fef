// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener: only the members this app calls.
package player

class PlayerComponentListener(@JvmField val player: ExoPlayerImpl) {
    /** The same player, under the name some callers use. */
    val engine: ExoPlayerImpl get() = player
}
