/*
 * Drives a playable button from pack player events. Modes 0 and 1 are start actions that replace
 * the player's listeners with a new instance in mode 2 or 3. Modes 2 and above uncheck the button
 * each time they are invoked.
 */
package app.ui

import com.calnebex.zenrotro.components.PlayableButton
import app.pack.PackPlayer
import services.AppServices

internal class PlayableButtonCallback(
    val button: PlayableButton,
    val mode: Int
) : (PackPlayer) -> Unit {
    override fun invoke(it: PackPlayer) {
        when (mode) {
            0 -> {
                // Mode 0 comes from PackSelectTask mode 0, and mode 1 from its mode 1.
                AppServices.packPlayer().setListeners(PlayableButtonCallback(button, 2))
            }

            1 -> {
                AppServices.packPlayer().setListeners(PlayableButtonCallback(button, 3))
            }

            2 -> {
                button.setChecked(false)
            }

            3 -> {
                button.setChecked(false)
            }

            4 -> {
                button.setChecked(false)
            }

            5 -> {
                button.setChecked(false)
            }

            else -> {
                button.setChecked(false)
            }
        }
    }
}
