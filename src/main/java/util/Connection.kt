package util

import android.content.res.Resources

/**
 * Unit conversions for code that has no activity at hand.
 */
object Connection {
    /**
     * Scales by the device's densityDpi over the 160 dpi baseline, as CalnebexActivity.dpToPx
     * does.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        dp * (Resources.getSystem().displayMetrics.densityDpi / 160f)
}
