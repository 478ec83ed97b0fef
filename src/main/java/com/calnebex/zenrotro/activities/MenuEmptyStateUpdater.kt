/*
 * Refreshes the menu list and sets the visibility of the empty-state view, list, import button and
 * select-mode button. These depend on whether the library is empty, on storage permission and on
 * selection state, and the method returns whether the library is empty.
 */
package com.calnebex.zenrotro.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import services.AppServices
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity

class MenuEmptyStateUpdater(
    val view: View,
    val menuFragment: MenuActivity.SelectionFragment
) {
    internal fun update(): Boolean {
        val emptyView = view.findViewById<View>(R.id.selectionTutorialView)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val importBtn = view.findViewById<View>(R.id.selectionTutorialFlache)
        // The adapter is notified before visibility is chosen, so the list shows the library's
        // current contents.
        recyclerView?.adapter?.notifyDataSetChanged()
        importBtn?.visibility =
            if (!(menuFragment.context as ZenroTroActivity).hasStoragePermission())
                View.VISIBLE
            else
                View.GONE
        val isEmpty = AppServices.musicLibrary().files.isEmpty()
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        val selectBtn = menuFragment.selectModeButton
        if (selectBtn != null) {
            selectBtn.visibility =
                if (menuFragment.viewModel.selection.isActive.value || isEmpty)
                    View.GONE
                else
                    View.VISIBLE
        }
        return isEmpty
    }
}
