/*
 * Holds a PackViewButton as a RecyclerView row; setPack passes the possibly null PackContext
 * straight to the button's pack property.
 */
package com.calnebex.zenrotro.adapters.recycler.holders

import androidx.recyclerview.widget.RecyclerView
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.PackContext

class PackViewHolder(val packView: PackViewButton):
    RecyclerView.ViewHolder(packView) {

    fun setPack(pack: PackContext?) {
        packView.pack = pack
    }

}
