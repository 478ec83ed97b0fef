/*
 * Common base type for the pack screen's RecyclerView holders.
 */
package app.packs.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
