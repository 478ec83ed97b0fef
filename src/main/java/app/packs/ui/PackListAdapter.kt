/*
 * Serves pack tiles for a PackGroup as stable-id items. getPack first asks the group for a
 * position and otherwise maps it back into the packs before the active index. getItemCount also
 * caches the total, active and remaining counts, which other code can compare with the group to
 * decide whether to rebind. Each tile is a square PackViewButton with equal margins.
 */
package app.packs.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.pack.PackGroup
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.adapters.recycler.holders.PackViewHolder
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.PackContext

class PackListAdapter(val packs: PackGroup?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var lastItemCount = 0

    var featuredCount = 0

    var regularCount = 0

    init {
        setHasStableIds(true)
    }

    fun getPack(position: Int): PackContext? {
        val packs = packs ?: return null
        var pack: PackContext? = packs.getPackAt(position)
        // Fallback mapping: with 10 packs and active index 3, position 7 maps to index 2 and
        // position 8 to index 1, walking backwards from the active index.
        if (pack == null) {
            val packs_ = packs.packs ?: return null
            val offset = position - (packs_.size - packs.getActiveIndex())
            val index = packs.getActiveIndex() - offset - 1
            pack = packs_.getOrNull(index) as PackContext?
        }
        return pack
    }

    override fun getItemCount(): Int {
        val packs_ = packs
        val count = packs_?.packs?.size
        // These caches are refreshed on every count query.
        lastItemCount = count ?: 0
        featuredCount = packs_?.activeCount ?: 0
        regularCount = if (packs_ != null) (packs_.packs.size - packs_.activeCount) else 0
        // 50 placeholder slots while there is no group, or a single pack while the group is changing
        return if (count != null && (count != 1 || packs_ == null || !packs_.changed)) count else 50
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the pack name's hash; a position with no pack gets id 0.
        val id = getPack(position)?.name?.hashCode()?.toLong()
        return id ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as PackViewHolder

        viewHolder.packView.pack = getPack(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val packView = PackViewButton(viewGroup.context, null)
        // The menu's listen and pack hints look for a tile by this id.
        packView.id = R.id.menu_item_search

        val size = packView.resources.getDimensionPixelSize(2131166356)
        val margin = packView.resources.getDimensionPixelSize(2131166089)

        // Square tile of one dimension, with the same margin on all four sides.
        packView.layoutParams = FrameLayout.LayoutParams(size, size).apply {
            setMargins(margin, margin, margin, margin)
        }

        return PackViewHolder(packView)
    }
}
