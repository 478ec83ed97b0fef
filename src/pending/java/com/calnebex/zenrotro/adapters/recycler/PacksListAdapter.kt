/*
 * Shows packs from a `PacksList.NewStyle` as fixed-size `PackViewButton` items with stable ids.
 * `getPack` maps a position first to a visual pack and otherwise to `packs` counted backwards.
 * When the packs list is null, or the style is a tutorial with one pack, the adapter shows 50
 * items. Reading the count also updates `lastPacksCount`.
 */
package com.calnebex.zenrotro.adapters.recycler

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.adapters.recycler.holders.PackViewHolder
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.data.PacksList
import com.calnebex.zenrotro.ext.PackContext

class PacksListAdapter(
    val style: PacksList.NewStyle?
) : RecyclerView.Adapter<PackViewHolder>() {

    /**
     * If no visual pack is found, reads `packs` backwards from `firstIndexOfVisualPacks`. Example:
     * with `visualPacksCount` 3 and `firstIndexOfVisualPacks` 10, index 3 maps to 9 and index 4 to
     * 8. Out of range gives null.
     */
    private fun getPack(index: Int): PackContext? {
        return style?.getOrNullVisualPack(index) ?: style?.packs?.getOrNull(
            (style.firstIndexOfVisualPacks
                    - (index - style.visualPacksCount))
                    - 1
        )
    }

    private var lastPacksCount = 0
    /**
     * Side effect: records the size, or 0 for null, into `lastPacksCount`.
     */
    private val packsCount: Int?
        get() = style?.packs?.size.also {
            lastPacksCount = it ?: 0
        }

    init {
        setHasStableIds(true)
    }

    /**
     * A non-null count means `style` is non-null, so the `!!` holds.
     */
    override fun getItemCount() = packsCount?.takeIf { it != 1 || !style!!.isTutorial } ?: 50
    /**
     * A null pack gets id 0.
     */
    override fun getItemId(position: Int) = getPack(position)?.let { it.hashCode().toLong() } ?: 0L

    override fun onBindViewHolder(viewHolder: PackViewHolder, index: Int) {
        viewHolder.setPack(getPack(index))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        PackViewHolder(PackViewButton(viewGroup.context).apply {
            val size = resources.getDimensionPixelSize(R.dimen.height_average_short)
            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                val margin = resources.getDimensionPixelSize(R.dimen.padding_default)
                setMargins(margin, margin, margin, margin)
            }
        })

    fun getLastPacksCount() = lastPacksCount
}
