/*
 * Reports a square size from the display: getSize ignores its argument and uses the larger of the
 * width and height in pixels. A 1080 by 2340 screen therefore gives 2340 by 2340. Equality and
 * hashing depend on the context alone.
 */
package app.sizing

import android.content.Context
import kotlin.math.max
import results.Result

class ScreenSizeProvider(
    val context: Context
) : StaticHeaderTable {
    override fun getSize(length: Result): Any {
        val displayMetrics = context.resources.displayMetrics
        val maxDisplaySizeInPx = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val size = AudioFormat(maxDisplaySizeInPx)

        return SizePair(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenSizeProvider) return false
        val otherContext = other.context
        return context == otherContext
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
