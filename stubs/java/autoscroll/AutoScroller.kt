// Stand-in for AndroidX's ListView auto-scroll helper: only the members this app calls.
package autoscroll

import android.view.View
import android.widget.ListView

/**
 * Unlike AndroidX, valueAt ramps linearly to 1 over 500 ms and ignores stopTime, so scrolling
 * never ramps down.
 */
open class AutoScroller(@JvmField val listView: ListView) {
    @JvmField
    val targetView: View = listView

    @JvmField
    val scroller = ClampedScroller()

    @JvmField
    var animating = false

    @JvmField
    var needsReset = false

    @JvmField
    var needsCancel = false

    open fun shouldAnimate(): Boolean {
        val velocity = scroller.targetVelocityY
        return velocity != 0f && listView.canScrollList(if (velocity > 0f) 1 else -1)
    }

    class ClampedScroller {
        @JvmField
        var startTime = Long.MIN_VALUE

        @JvmField
        var stopTime = -1L

        @JvmField
        var deltaTime = 0L

        @JvmField
        var stopValue = 0f

        @JvmField
        var rampDownDuration = 500

        @JvmField
        var targetVelocityY = 0f

        fun valueAt(currentTime: Long): Float {
            if (currentTime < startTime) return 0f
            return ((currentTime - startTime).toFloat() / 500f).coerceIn(0f, 1f)
        }
    }
}
