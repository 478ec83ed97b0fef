package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder whose item view is a pack button.
 */
class PackButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
