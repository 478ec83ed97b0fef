package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.popup.DrawablePopup
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.MainActivity
import services.AppServices

/**
 * What the pack detail menus built by [PackSheetFactory] do for the fragment.
 */

/** Plays the pack's preview through the shared pack player. */
fun MainActivity.PackDetailFragment.playPackPreview() {
    AppServices.packPlayer().play(pack, false)
}

fun MainActivity.PackDetailFragment.stopPackPreview() {
    AppServices.packPlayer().stop()
}

/** Like the fragment's pin check boxes: the setting is stored and the clear button shown or hidden. */
fun MainActivity.PackDetailFragment.onClearPinnedChanged(checked: Boolean) {
    AppServices.settings().isClearPinned = checked
    clearButton?.visibility = if (checked) View.VISIBLE else View.GONE
}

fun MainActivity.PackDetailFragment.onSavePinnedChanged(checked: Boolean) {
    AppServices.settings().isSavePinned = checked
    saveButton?.visibility = if (checked) View.VISIBLE else View.GONE
}

/** Once the pack menu is showing, the row popup is closed, so only one popup is open. */
fun MainActivity.PackDetailFragment.onPackMenuShown(popup: DrawablePopup) {
    dismissPopup()
}

/** Share opens the export method menu in place of the pack menu. */
fun MainActivity.PackDetailFragment.onShareClicked(popup: DrawablePopup) {
    popup.dismiss()
    (PackSheetFactory(this, 19)() as DrawablePopup?)?.showAtAnchor(Gravity.CENTER, requireView())
}

/** Export renders the project, as the render button does. */
fun MainActivity.PackDetailFragment.onExportClicked(popup: DrawablePopup) {
    popup.dismiss()
    onRenderClick(requireView(), Gravity.CENTER, 0)
}

/**
 * The WAV button renders the project; the other one saves it and sends the project file.
 */
fun MainActivity.PackDetailFragment.onShareExport(popup: DrawablePopup, v: View) {
    popup.dismiss()
    if (v.id == R.id.export_wav_button) {
        onRenderClick(v, Gravity.CENTER, 0)
        return
    }
    project.saveProject()
    val file = project.currentFile ?: return
    try {
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(v.context, "com.calnebex.zenrotro.provider", file)
                    ),
                getText(R.string.share)
            )
        )
    } catch (_: ActivityNotFoundException) {
        Toast.makeText(v.context, R.string.msg_no_app, Toast.LENGTH_SHORT).show()
    }
}

/** The rename flag makes the save pick a fresh file name beside the current one. */
fun MainActivity.PackDetailFragment.onSaveAsNew(popup: DrawablePopup) {
    project.pendingRename = true
    project.saveProject()
    popup.dismiss()
}

fun MainActivity.PackDetailFragment.onOverwriteSave(popup: DrawablePopup) {
    project.saveProject()
    popup.dismiss()
}
