/*
 * Lists recent import files as checkable rows and keeps the chosen ones in selectedFiles. Every
 * row shares this adapter's SelectableAdapter. A SelectionCallback registered on its mode clears
 * the choice when the mode turns off. Deleting the selection removes each file from storage and
 * from the list, animating each removed row, and calls onEmpty once the list runs out. Rows are
 * full width, padded by the left and right system insets when a CalnebexActivity supplies them.
 */
package app.packs.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pack2.ImportFile
import app.pack2.RecentFileList
import storage.SelectableAdapter
import app.ui.MenuViewLookup
import com.calnebex.zenrotro.R
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.components.RenderPlayerItem
import listeners.ListenerSet2

class SelectablePackAdapter(
    val files: RecentFileList,
    val onEmpty: MenuViewLookup,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val selectableAdapter = SelectableAdapter().apply {
        // Kind 0 receives the mode's Boolean value and clears selectedFiles when it becomes false.
        checkableMode.c.add(SelectionCallback(this@SelectablePackAdapter, 0))
    }

    /** The selection mode of the rows; MenuActivity switches it through isActive. */
    val selection: SelectableAdapter
        get() = selectableAdapter

    val selectedFiles = HashSet<ImportFile>()

    val fileTracker = ListenerSet2<Set<ImportFile>>()

    override fun getItemCount(): Int {
        return files.files.size
    }

    override fun onBindViewHolder(personViewHolder: RecyclerView.ViewHolder, position: Int) {
        personViewHolder as PlayerItemHolder

        val file = files.files[position]
        val playerItem = personViewHolder.item

        playerItem.file = file
        // The checked state is recomputed from selectedFiles on every bind, so recycled rows do
        // not keep another file's check.
        playerItem.checkableState.value = file in personViewHolder.adapter.selectedFiles
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = viewGroup.context
        return PlayerItemHolder(
            this,
            (View.inflate(context, 2131558704, null) as RenderPlayerItem)
                .apply {
                    // All rows share one selection mode, so switching it affects every row.
                    selectableAdapter = this@SelectablePackAdapter.selectableAdapter

                    if (context is CalnebexActivity) {
                        with(findViewById<View>(R.id.container)) {
                            setPadding(
                                paddingLeft + (context as CalnebexActivity).systemInsets.left,
                                paddingTop,
                                paddingRight + (context as CalnebexActivity).systemInsets.right,
                                paddingBottom
                            )
                        }
                    }

                    layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                }
        )
    }

    /**
     * Deletes the selected files from storage and from the list, then leaves selection mode.
     */
    fun deleteSelected() {
        // Iterates over a snapshot of the selection, then clears the set before leaving selection
        // mode.
        for (file in selectedFiles.toList()) {
            file.delete()
            removeFile(file)
        }
        selectedFiles.clear()
        selection.isActive.value = false
    }

    fun removeFile(file: ImportFile) {
        // A file that is not in the list gives -1 and is ignored by the bounds check.
        val index = files.indexOf(file)
        val list = files.files

        if (index >= 0 && index < list.size) {
            val removed = list.removeAt(index)

            // Notifies only the removed position, so the other rows keep their state and the
            // removal animates.
            notifyItemRemoved(index)

            if (list.isEmpty()) {
                onEmpty.invoke()
            }
        }
    }
}
