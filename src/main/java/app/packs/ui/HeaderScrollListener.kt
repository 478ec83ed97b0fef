/*
 * Forwards each scroll to its BannerViewHolder so the banner offset follows the list.
 */
package app.packs.ui

import androidx.recyclerview.widget.RecyclerView

class HeaderScrollListener(
    val owner: BannerViewHolder,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        owner.updateBannerOffset()
    }
}
