// Stand-in for RecyclerView.ViewHolder under its shrunk name, as the app's Java holders extend it.
package androidx.recyclerview.widget

import android.view.View

abstract class z1_2(itemView: View) : RecyclerView.ViewHolder(itemView)
