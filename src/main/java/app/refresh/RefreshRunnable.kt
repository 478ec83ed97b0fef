package app.refresh

import androidx.recyclerview.widget.RecyclerView
import app.packs.ui.BannerViewHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs when the menu header's pack group changes (kind 9): the strip is rebound, and on the
 * first change it is also scrolled back to its start.
 */
class RefreshRunnable(
    val firstTime: AtomicBoolean,
    val list: RecyclerView,
    val holder: BannerViewHolder,
    val kind: Int,
) : Runnable {
    override fun run() {
        holder.refreshAdapter()
        if (firstTime.getAndSet(false)) list.scrollToPosition(0)
    }
}
