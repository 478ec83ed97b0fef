/*
 * Feeds the owner's pack list into a grid of pack buttons, and the owner builds each holder. While
 * packs is null it reports 100 items, each bound to a null pack, so empty places fill the grid
 * until a list arrives.
 */
package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holders.PackButtonHolder
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.PackContext

class PackListAdapter(val owner: PackListFragment): RecyclerView.Adapter<PackButtonHolder>() {

    var packs: List<PackContext?>? = null

    override fun getItemCount() = packs?.size ?: 100

    /**
     * A null pack or a position past the end gives id 0.
     */
    override fun getItemId(i: Int): Long = packs?.getOrNull(i)?.run { hashCode().toLong() } ?: 0L

    override fun onBindViewHolder(holder: PackButtonHolder, i: Int) {
        (holder.itemView as PackViewButton).pack = packs?.getOrNull(i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PackButtonHolder =
        owner.createButtonHolder(viewGroup, i)
}
