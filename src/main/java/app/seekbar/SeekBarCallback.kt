package app.seekbar

import services.AppServices

/**
 * The player's seek bar callbacks, picked by [kind]: 2 gives the bar the part of the playing file
 * played so far, 3 seeks the player to the part the user touched.
 */
class SeekBarCallback(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val player = AppServices.packPlayer().player
        // The player is asked only while it plays: position and seeking are invalid while it
        // prepares or after it has been reset.
        if (!player.isPlaying || player.duration <= 0) return null
        return when (kind) {
            2 -> player.currentPosition.toFloat() / player.duration
            3 -> {
                player.seekTo(((arg as Float) * player.duration).toInt())
                null
            }
            else -> null
        }
    }
}
