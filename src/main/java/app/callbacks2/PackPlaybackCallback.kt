package app.callbacks2

import app.pack.PackPlayer
import com.calnebex.zenrotro.ext.PackContext

/**
 * Listener a pack button gives the preview player once a preview starts: when the preview of
 * [pack] ends (kind 0, completion) or is stopped early (kind 1), the player no longer counts that
 * pack as the one playing, so the button draws as idle again.
 */
class PackPlaybackCallback(
    val kind: Int,
    val pack: PackContext
) : (PackPlayer) -> Unit {
    override fun invoke(player: PackPlayer) {
        if (player.currentName == pack.name) {
            player.previousName = player.currentName
            player.currentName = null
        }
    }
}
