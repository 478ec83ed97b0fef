package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 helpers.
 */
object ViewPagerUtils {
    /** Moves to [position] with the page animation. */
    fun setCurrentPage(pager: ViewPager2, position: Int) {
        pager.setCurrentItem(position, true)
    }
}
