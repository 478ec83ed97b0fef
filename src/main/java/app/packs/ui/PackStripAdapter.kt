/*
 * Serves the header's horizontal strip of pack tiles from a PackGroup, counting from the active
 * index to the end. Every getItemCount also caches the total, active and remaining counts, which
 * BannerViewHolder.refreshAdapter compares with the group to decide whether to call
 * notifyDataSetChanged. Tiles are 70 dp squares with ids taken from the pack name's hash.
 */
package app.packs.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import util.Connection as Dimensions
import app.pack.PackGroup
import app.callbacks2.PackStatusView
import kotlin.math.roundToInt

class PackStripAdapter(val style: PackGroup) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var lastItemCount = 0

    var featuredCount = 0

    var regularCount = 0

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        lastItemCount = style.packs.size
        featuredCount = style.activeCount
        regularCount = style.packs.size - style.activeCount

        // With 8 packs and active index 2, the strip shows 6 items.
        return style.packs.size - style.getActiveIndex()
    }

    override fun getItemId(position: Int): Long {
        return style.getPackAt(position)?.name?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ClickableItemHolder

        val packInfo = style.getPackAt(position)
        // The holder records its position as well as the pack it shows.
        viewHolder.position = position

        viewHolder.statusView.pack = packInfo
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val clickableView = PackStatusView(viewGroup.context)

        val size = Dimensions.dpToPx(70.0f).roundToInt()

        clickableView.layoutParams = FrameLayout.LayoutParams(size, size)
        return ClickableItemHolder(clickableView)
    }
}
