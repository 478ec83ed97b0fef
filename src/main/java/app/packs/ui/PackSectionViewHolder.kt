/*
 * Holds the views of one titled pack section: a header title, an action label and a nested
 * RecyclerView. It also holds the section's adapter, and its header click is routed to
 * ActionClickListener kind 14.
 */
package app.packs.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActionClickListener
import app.ui.tip.ShimmerTextView
import com.calnebex.zenrotro.R

class PackSectionViewHolder(view: View) : BaseViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.headerTextView)

    val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)

    val actionView: ShimmerTextView = view.findViewById(R.id.actionTextView)

    var adapter: PackListAdapter? = null

    init {
        view.findViewById<View>(R.id.headerView).setOnClickListener(ActionClickListener(this, 14))
    }
}
