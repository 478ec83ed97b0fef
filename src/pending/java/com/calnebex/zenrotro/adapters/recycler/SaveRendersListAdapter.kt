/*
 * Lists saved renders from a `HistoryManager` and removes an item when its view asks for deletion.
 * The delete callback set in each holder goes through `notifyAudioFolderRemoveItem`. That method
 * finds the file's index, removes it, and notifies the list. When the last file is gone,
 * `notifyPageCallback` runs.
 */
package com.calnebex.zenrotro.adapters.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnebex.zenrotro.components.RenderPlayerItem
import com.calnebex.zenrotro.ext.HistoryManager
import com.calnebex.zenrotro.ext.TypedFile
import java.io.File

class SaveRendersListAdapter(
    private var files: HistoryManager, private val notifyPageCallback: () -> Unit
) : RecyclerView.Adapter<SaveRendersListAdapter.FileViewHolder>() {

    /**
     * Inner, so the delete callback can reach the adapter's removal method.
     */
    inner class FileViewHolder(private val fileItemView: RenderPlayerItem) : RecyclerView.ViewHolder(fileItemView) {

        init {
            fileItemView.setOnDeleteFileCallback(::onFileDeleteRequested)
        }

        private fun onFileDeleteRequested(fileView: TypedFile) {
            notifyAudioFolderRemoveItem(fileView)
        }

        fun setFile(file: TypedFile) {
            fileItemView.setFile(file)
        }
    }

    /**
     * The data is removed before `notifyItemRemoved`, so the count already matches when
     * RecyclerView asks.
     */
    private fun removeAt(position: Int) {
        files.remove(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount() = files.size

    fun notifyAudioFolderRemoveItem(file: File?) {
        val index = files.indexOf(file)
        // A file not found, such as index -1, is ignored.
        if (!(index in 0 until files.size)) return
        removeAt(index)
        // Runs only after a removal leaves the list empty.
        if (files.isEmpty()) notifyPageCallback()
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.setFile(files[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        FileViewHolder(RenderPlayerItem.createRenderPlayerItem(viewGroup.context))
}
