/*
 * Supplies two placeholder rows that bind no data and alternate between two shimmer layouts by
 * position parity, each with the given start and end margin.
 */
package com.calnebex.zenrotro.activities

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.packs.ui.BaseViewHolder
import com.smaato.sdk.core.ui.a_2
import com.calnebex.zenrotro.R

class PackAdapter(
    val margin: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = 2

    override fun getItemViewType(position: Int): Int {
        // Position 0 gets type 0 and position 1 gets type 1, so each shimmer layout appears
        // exactly once.
        return position % 2
    }

    /**
     * Nothing to bind, because the rows show static content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout =
            View.inflate(parent.context, if (viewType == 0) R.layout.pack_shimmer else R.layout.pack_shimmer_2, null) as LinearLayout
        layout.orientation = LinearLayout.VERTICAL
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        params.marginStart = margin
        params.marginEnd = margin
        layout.layoutParams = params
        layout.setOnClickListener(a_2(24))
        return BaseViewHolder(layout)
    }
}
