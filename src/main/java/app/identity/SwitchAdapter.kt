package app.identity

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transformer picked by kind. Kind 9, the menu's promo pager, shrinks the neighbouring
 * cards a little so the current one stands out: a page one step away is drawn at 90 %.
 */
class SwitchAdapter(val kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - 0.1f * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
    }
}
