/*
 * Row holder whose title view is looked up lazily, while the click target is resolved at
 * construction and given a listener built from this holder and its adapter.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lazyinit.LazyFactory

class ItemViewHolder(adapter: ContentAdapter, view: View) : RecyclerView.ViewHolder(view) {
    var label: String? = null

    val title = LazyFactory.create(ViewLookup(view, 0))

    init {
        val clickTarget = LazyFactory.create(ViewLookup(view, 1)).value as View
        clickTarget.setOnClickListener(com.appodeal.ads.adapters.iab.unified.g_2(14, this, adapter))
    }
}
