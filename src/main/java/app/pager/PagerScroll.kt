package app.pager

import androidx.viewpager2.widget.ViewPager2

/** Moves the pager to position with the page-change animation. */
fun scrollToItem(pager: ViewPager2, position: Int) {
    pager.setCurrentItem(position, true)
}
