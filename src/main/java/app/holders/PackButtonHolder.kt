package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnebex.zenrotro.components.packview.PackViewButton

/**
 * Row holder whose item view is a pack button.
 */
class PackButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val packView: PackViewButton get() = itemView as PackViewButton
}
