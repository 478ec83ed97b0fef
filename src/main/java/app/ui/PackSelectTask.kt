/*
 * Starts pack playback from a playable button on the pack detail screen. If the pattern adapter is
 * already playing, it shows the fragment's out-of-space popup and unchecks the button instead.
 * Otherwise the fragment's play checkbox is cleared first. The PlayableButtonCallback passed as
 * onStartAction later installs a listener that unchecks the button.
 */
package app.ui

import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.components.PlayableButton
import services.AppServices

internal class PackSelectTask(
    val fragment: MainActivity.PackDetailFragment,
    val button: PlayableButton,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (fragment.patternAdapter.isPlaying()) fragment.showOutOfSpacePopup().also {
                    button.setChecked(
                        false
                    )
                } else {
                    // playCheckBox!! throws NullPointerException if the checkbox is null, while
                    // mode 1 uses safe calls and skips it.
                    if (fragment.playCheckBox!!.isChecked) fragment.playCheckBox!!.setChecked(false)
                    AppServices.packPlayer().play(
                        fragment.pack,
                        onStartAction = PlayableButtonCallback(
                            button,
                            0
                        )
                    )
                }
            }

            else -> {
                if (fragment.patternAdapter.isPlaying()) fragment.showOutOfSpacePopup().also {
                    button.setChecked(
                        false
                    )
                } else {
                    if (fragment.playCheckBox?.isChecked == true) fragment.playCheckBox?.setChecked(
                        false
                    )
                    // The callback's mode matches this task's mode, so PlayableButtonCallback mode
                    // 1 installs mode 3.
                    AppServices.packPlayer().play(
                        fragment.pack,
                        onStartAction = PlayableButtonCallback(
                            button,
                            1
                        )
                    )
                }
            }
        }
    }
}
