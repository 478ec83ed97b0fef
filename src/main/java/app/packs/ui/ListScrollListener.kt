/*
 * Passes the list's scroll events on to the adapter's banner holder, when one exists.
 */
package app.packs.ui

import androidx.recyclerview.widget.RecyclerView

class ListScrollListener(
    val owner: RecyclerAdapter,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        owner.bannerHolder?.scrollListener?.onScrolled(recyclerView, dx, dy)
    }
}
