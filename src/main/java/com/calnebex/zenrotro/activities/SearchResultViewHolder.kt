/*
 * Holds the views and localized strings for one pack card in search results, inflating the card
 * layout for the given parent without attaching it. The name, button and price views are looked up
 * lazily and throw on first access if their id is missing. The timer and info views are searched
 * again on every call. Clicks on the pack button go to an ActionClickListener built from this
 * holder, and pack stays null until it is set from outside.
 */
package com.calnebex.zenrotro.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.packs.ui.BaseViewHolder
import app.ui.ActionClickListener
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.PackContext

class SearchResultViewHolder(
    val owner: SearchActivity.PacksRecyclerFragment,
    viewGroup: ViewGroup
) : BaseViewHolder(
    LayoutInflater
        .from(viewGroup.context)
        .inflate(
            R.layout.pack_product_card,
            viewGroup,
            false
        )
) {
    val nameView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.name)!!
    }
    val packButton: View by lazy {
        itemView.findViewById<View>(R.id.pack_button)!!
    }
    val priceView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.price)!!
    }
    /**
     * These strings are read once, at construction, from the item view's context.
     */
    val defaultText: String = itemView.context.getString(R.string.loading_products__please_wait)
    val removeText: String = itemView.context.getString(R.string.remove)
    val downloadFormat: String = itemView.context.getString(R.string.entry_format__download_size)
    val buyText: String = itemView.context.getString(R.string.buy)
    /** Leads the release countdown, e.g. "Available 1h 02min". */
    val timeLabel: String = itemView.context.getString(R.string.available)
    val minutesLabel: String = itemView.context.getString(R.string.minutes)
    val hourSuffix: String = itemView.context.getString(R.string.hour_suffix)

    /**
     * Unlike the lazy views above, these are looked up again on every call.
     */
    fun timerView(): TextView = itemView.findViewById(R.id.search_timer)
    fun infoIcon(): View = itemView.findViewById(R.id.search_info_icon)
    fun infoView(): TextView = itemView.findViewById(R.id.search_info)

    var pack: PackContext? = null
    val actionHandler: ProductDetailsCallback = ProductDetailsCallback(this)

    init {
        // Touching packButton here forces its lazy lookup while the holder is being built.
        packButton.setOnClickListener(ActionClickListener(this, 7))
    }
}
