/*
 * Shows the style's visual packs as stories items. Clicking one opens `StoriesActivity` with the
 * item's position as the "index" extra. Each holder keeps the position from its last bind, and ids
 * come from the pack's hash code, with 0 for a missing pack.
 */
package com.calnebex.zenrotro.adapters.recycler

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnebex.zenrotro.activities.StoriesActivity
import com.calnebex.zenrotro.components.packview.StoriesPackView
import com.calnebex.zenrotro.data.PacksList
import com.calnebex.zenrotro.ext.PackContext

class StoriesListAdapter(
    val style: PacksList.NewStyle
) : RecyclerView.Adapter<StoriesListAdapter.StoriesPackViewHolder>() {

    class StoriesPackViewHolder(private val packView: StoriesPackView) : RecyclerView.ViewHolder(packView) {
        /**
         * Set on each bind, so a recycled holder opens the position it currently shows.
         */
        private var index = 0

        init {
            packView.setOnClickListener(::onPackClicked)
        }

        private fun onPackClicked(view: View) {
            view.context.startActivity(
                Intent(
                    view.context, StoriesActivity::class.java
                ).putExtra("index", index)
            )
        }

        fun setPack(pack: PackContext?, index: Int) {
            this.index = index
            packView.pack = pack
        }
    }

    init {
        setHasStableIds(true)
    }

    private fun getPack(index: Int): PackContext? {
        return style.getVisualPack(index)
    }

    override fun getItemCount() = style.visualPacksCount
    /**
     * Stable ids use the pack's hash code, and a null pack gets 0.
     */
    override fun getItemId(position: Int) = getPack(position)?.let { it.hashCode().toLong() } ?: 0L

    override fun onBindViewHolder(viewHolder: StoriesPackViewHolder, position: Int) {
        viewHolder.setPack(getPack(position), position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        StoriesPackViewHolder(StoriesPackView(viewGroup.context).apply {
            // Sizing comes from the view's own default params rather than from this adapter.
            setDefaultLayoutParams()
        })
}
