package callbacks

import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import com.calnebex.core.CalnebexActivity

/**
 * Lazy values of [activity]; [index] picks the value: 1 the display cutout (null before API 28 or
 * before the window is attached), 2 the display metrics, 3 the system bar insets (zero before the
 * window is attached).
 */
class ActivityLazy(val activity: CalnebexActivity, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        val insets = activity.window.decorView.rootWindowInsets
        return when (index) {
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) insets?.displayCutout else null
            2 -> DisplayMetrics().apply { setTo(activity.resources.displayMetrics) }
            3 -> if (insets == null) Rect() else Rect(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
            else -> throw IllegalArgumentException("No activity value $index")
        }
    }
}
