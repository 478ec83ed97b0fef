/*
 * Dispatches clicks on the render screen by kind code. The handlers toggle music, open name
 * editing, share the audio, save to the music library after a storage permission check, and start
 * a render with the typed name.
 */
package app.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calnebex.zenrotro.activities.RenderActivity
import permissions.PermissionUtils
import share.ShareUtils

class RenderClickListener(
    val activity: RenderActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> activity.musicCheckBox.toggle()
            1 ->
                activity.run {
                    // Editing starts from the current name and swaps the footer for the header.
                    // Both lazy values must be LinearLayouts, or the casts throw.
                    nameEditText.setText(nameText, TextView.BufferType.EDITABLE)

                    (footerView.value as LinearLayout).visibility = View.GONE
                    (headerView.value as LinearLayout).visibility = View.VISIBLE

                    nameEditText.requestFocus()
                }
            2 ->
                ShareUtils.shareAudio(
                    activity.audioFile,
                    view.context,
                    "render",
                    activity.audioType,
                    activity.pack,
                )
            3 ->
                io.sentry.config.a_2.z(
                    activity,
                    true,
                    "render",
                )
            4 ->
                activity.run {
                    if (hasStoragePermission()) {
                        saveToMusicLibrary()
                    } else if (!hasStoragePermission()) {
                        // Request code 201 marks this request when the permission result returns
                        // to the activity. Saving is not retried from here.
                        PermissionUtils.requestPermissions(this, storagePermissions, 201)
                    }
                }
            5 -> activity.nameEditText.clearFocus()
            else ->
                activity.run {
                    // The name is read before focus is cleared, so the render uses exactly the
                    // text typed.
                    renderProject(nameEditText.text.toString())

                    nameEditText.clearFocus()
                }
        }
    }
}
