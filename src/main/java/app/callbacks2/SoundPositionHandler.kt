/*
 * Logs analytics pack events for the given PackContext when a sound callback fires. Kind 0 picks
 * one of four event codes from the player's current position, and any other kind logs code 73.
 */
package app.callbacks2

import app.pack.PackPlayer
import services.AppServices
import com.calnebex.zenrotro.ext.PackContext

class SoundPositionHandler(val kind: Int, val context: PackContext) :
    (PackPlayer) -> Unit {
    override fun invoke(sound: PackPlayer) {
        when (kind) {
            // Logs a separate event for each 5-second bracket of the play position
            0 -> {
                val currentPosition = sound.player.currentPosition
                // Each bound is an exclusive upper limit. A position of 7200 logs 70, and 15000 or
                // anything beyond it logs 72.
                if (currentPosition < 5000) {
                    AppServices.analytics().logPackEvent(69, context)
                } else if (currentPosition < 10000) {
                    AppServices.analytics().logPackEvent(70, context)
                } else if (currentPosition < 15000) {
                    AppServices.analytics().logPackEvent(71, context)
                } else {
                    AppServices.analytics().logPackEvent(72, context)
                }
            }

            else -> AppServices.analytics().logPackEvent(73, context)
        }
    }
}
