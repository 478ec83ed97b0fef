/*
 * Wraps a given view as a plain RecyclerView holder; a null view throws.
 */
package com.calnebex.zenrotro.adapters.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class StandardViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
