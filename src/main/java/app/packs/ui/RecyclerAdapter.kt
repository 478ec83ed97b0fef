package app.packs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pack.PackGroup
import com.calnebex.zenrotro.R

/**
 * The menu's list of packs: the banner header at position 0, then one section per pack group, each
 * with its own horizontal PackListAdapter. Group positions are therefore shifted by one.
 */
class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The groups shown, in order. The owner replaces the list and dispatches the diff itself. */
    var groups: List<PackGroup> = emptyList()

    /** One pack adapter per group name, kept across updates so each strip keeps its state. */
    val groupAdapters = HashMap<String, PackListAdapter>()

    /** The header, once created; scrolls are forwarded to it. */
    var bannerHolder: BannerViewHolder? = null

    override fun getItemCount(): Int = groups.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else SECTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER) return BannerViewHolder(parent).also { bannerHolder = it }
        val holder = PackSectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pack_section, parent, false)
        )
        holder.recyclerView.layoutManager =
            LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PackSectionViewHolder) return
        val group = groups[position - 1]
        val adapter = groupAdapters.getOrPut(group.name) { PackListAdapter(group) }
        holder.titleView.text = group.name
        holder.adapter = adapter
        if (holder.recyclerView.adapter !== adapter) holder.recyclerView.adapter = adapter
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(ListScrollListener(this))
    }

    companion object {
        private const val HEADER = 0
        private const val SECTION = 1
    }
}
