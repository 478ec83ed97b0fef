/*
 * Handles the buttons of a player item's popup, chosen by the action code. Code 0 opens the rename
 * dialog and leaves this popup open. Code 1 shares the item's file, and any other code deletes it;
 * both then dismiss the popup.
 */
package app.player.view

import android.os.Bundle
import android.view.View
import app.popup.DrawablePopup
import app.share.Sharing
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.components.RenderPlayerItem
import services.AppServices

class PlayerItemActionListener(
    private val item: RenderPlayerItem,
    private val dialog: DrawablePopup,
    private val action: Int
) : View.OnClickListener {
    /**
     * With no action given, the code is 0, which means rename.
     */
    constructor(dialog: DrawablePopup, item: RenderPlayerItem) : this(item, dialog, 0)

    override fun onClick(v: View) {
        when (action) {
            0 -> RenderPlayerItem.showRenameDialog(dialog, item)
            1 -> {
                item.file?.let { file ->
                    Sharing.shareFile(file, item.context, "player_item", file.mediaInfo?.audioType?.format, file.mediaInfo?.projectType?.packName)
                }
                dialog.dismiss()
            }
            else -> {
                val file = item.file
                // The checks run in order, so the analytics event and the callback happen only
                // when the file existed and its delete succeeded.
                if (file != null && file.exists() && file.delete()) {
                    file.mediaInfo?.projectType?.packName?.let { packName ->
                        val analytics = AppServices.analytics()
                        // Count and index are read after the delete, from the project list as it
                        // is at that moment.
                        val projectsCount = AppServices.projects().files.size
                        val projectIndex = AppServices.projects().files.indexOf(file)
                        val bundle = Bundle()
                        io.bidmachine.h1_2.I(bundle, packName)
                        bundle.putString("saved_projects_count", projectsCount.toString())
                        bundle.putString("project_index", projectIndex.toString())
                        analytics.logEventNamed(bundle, "history_project_deleted")
                    }
                    item.onDeleteFileCallback?.invoke(file)
                }
                dialog.dismiss()
            }
        }
    }
}
