/*
 * Handles taps on the pack detail popup by mode. Mode 0 reopens a menu when the project has a
 * recording, and otherwise pauses and stops recording. Mode 1 opens rendering either through the
 * fragment's menu or directly in RenderActivity. Other modes pause playback, stop recording and
 * close the popup. When a menu must follow the popup, a PopupPositionCallback is set as the
 * dismiss callback before dismiss() runs.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.RenderActivity
import com.calnebex.zenrotro.ext.AudioPlayer
import app.popup.DrawablePopup
import services.AppServices

internal class MainActivityClickHandler(
    val fragment: MainActivity.PackDetailFragment,
    val popup: DrawablePopup,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (fragment.project.recording != null) {
                    popup.setDismissCallback(PopupPositionCallback(fragment, 1))
                    popup.dismiss()
                } else {
                    val patternAdapter = fragment.patternAdapter
                    patternAdapter.pause()
                    val ptr = MainActivity.audioPlayer?.nativeHandle
                    // The play checkbox is cleared only when the native player handle exists and
                    // reports a playable pattern state. playCheckBox!! throws if the checkbox is
                    // null.
                    if (ptr != null && AudioPlayer.readPlayablePatternState(ptr)) fragment.playCheckBox!!.setChecked(
                        false
                    )
                    val project = fragment.project
                    project.stopRecording(false)
                }
            }

            1 -> {
                // A busy project makes the tap do nothing, and the popup stays open.
                if (fragment.project.isBusy()) {
                    return
                }
                val ptr = MainActivity.audioPlayer?.nativeHandle
                if (ptr != null) {
                    if (AudioPlayer.readPlayablePatternState(ptr)) {
                        fragment.playCheckBox?.setChecked(false)
                    }
                }
                // With the render menu enabled, the menu is shown by the dismiss callback.
                // Otherwise RenderActivity starts at once. The popup is dismissed in both cases.
                if (AppServices.settings().isRenderMenuEnabled()) popup.setDismissCallback(
                    PopupPositionCallback(
                        fragment,
                        0
                    )
                ) else {
                    val activity = fragment.requireActivity()
                    // The cast throws ClassCastException if the fragment's host is not
                    // MainActivity.
                    val activity1 = activity as MainActivity
                    val p = activity1.packName
                    if (p != null) {
                        AppServices.packPlayer().setTag(p)
                    }
                    activity1.startActivity(
                        Intent(
                            activity1,
                            RenderActivity::class.java
                        ).putExtra(
                            "pack",
                            activity1.packName
                        )
                            .putExtra("isTutorial", activity1.isTutorial)
                    )
                }
                popup.dismiss()
            }

            else -> {
                val patternAdapter = fragment.patternAdapter
                patternAdapter.pause()
                var adapter = fragment.patternAdapter
                adapter.setPlaying(false)
                val project = fragment.project
                // The tapped view's tag sets the flag: tag "keep" passes true, and any other tag
                // or null passes false.
                project.stopRecording(view.tag == "keep")
                popup.dismiss()
            }
        }
    }
}
