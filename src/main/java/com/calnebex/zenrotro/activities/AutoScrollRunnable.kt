/*
 * Advances the pager one page every 9000 ms and reposts itself, so it keeps cycling until removed.
 */
package com.calnebex.zenrotro.activities

import androidx.viewpager2.widget.ViewPager2
import app.pager.scrollToItem

class AutoScrollRunnable(
    val pager: ViewPager2
) : Runnable {
    override fun run() {
        // With 3 items, page 2 wraps to (2 + 1) % 3 = 0.
        scrollToItem(pager, (pager.currentItem + 1) % pager.adapter!!.itemCount)
        pager.postDelayed(this, 9000)
    }
}
