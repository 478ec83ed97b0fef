/*
 * Renames an item's file from the text entered in the dialog. The name has special characters
 * stripped and falls back to the pack name or "Project". A free name is then found, and the file
 * is moved under it with its original modification time kept. The dialog is dismissed in every
 * case.
 */
package app.player.view

import android.view.View
import android.widget.EditText
import app.popup.DrawablePopup
import app.pack2.AudioType
import app.pack2.ImportFile
import app.text.stripSpecialChars
import app.text.toUtf16Bytes
import com.calnebex.zenrotro.components.RenderPlayerItem
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.Project
import com.calnebex.zenrotro.ext.availableName
import com.calnebex.zenrotro.ext.defaultDirectory
import com.calnebex.zenrotro.ext.resolveFile
import services.AppServices

class RenameOnClickListener(
    private val input: EditText,
    private val file: ImportFile,
    private val playerPack: AudioType?,
    private val item: RenderPlayerItem,
    private val dialog: DrawablePopup
) : View.OnClickListener {
    override fun onClick(v: View) {
        var name = input.text.toString().stripSpecialChars()
        if (name.isEmpty()) name = item.pack?.name ?: "Project"
        val fileName = Project.availableName(v.context, name, file)

        // If the file no longer exists, nothing is moved and only the dialog closes.
        if (file.exists()) {
            val newFile = Project.resolveFile(
                file.parentFile ?: Project.defaultDirectory(v.context),
                fileName,
                if (file.mediaInfo?.audioType == null) ".easy"
                else ".easy" + playerPack?.format?.extension()
            ).absolutePath.let { ImportFile(it) }
            // When the resolved path equals the current one, the rename is a no-op.
            if (newFile.absolutePath != file.absolutePath) {
                // Read before the move, because writing or renaming can change the time that is
                // restored below.
                val time = file.lastModified()
                // Audio files are rewritten to the new path with the name as a UTF-16 title, and
                // the original is then deleted. The result of that delete decides whether the move
                // counts.
                val moved = if (file.mediaInfo?.audioType != null) {
                    AudioPlayer.setTitleMp3(file.absolutePath, newFile.absolutePath, name.toUtf16Bytes())
                    file.delete()
                } else file.renameTo(newFile)
                if (moved) {
                    item.file = newFile
                    // The library lists the new file in the old one's place.
                    AppServices.musicLibrary().files.replaceAll { if (it == file) newFile else it }
                    newFile.setLastModified(time)
                }
            }
        }
        dialog.dismiss()
    }
}
