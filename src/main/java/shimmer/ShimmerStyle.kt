package shimmer

import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import kotlin.math.PI
import kotlin.math.cos

/**
 * Shared paint and pulsing colour of text placeholders while their content loads.
 */
object ShimmerStyle {
    // One full light-dark-light pulse
    private const val PERIOD_MS = 1200L

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * Grey whose alpha swings between 0x20 and 0x50 with the clock, so every placeholder pulses
     * in step.
     */
    fun color(): Int {
        val phase = (SystemClock.uptimeMillis() % PERIOD_MS).toFloat() / PERIOD_MS
        val level = (1f - cos(2 * PI * phase).toFloat()) / 2f
        return Color.argb(0x20 + (level * 0x30).toInt(), 0x80, 0x80, 0x80)
    }
}
