/*
 * Returns a value chosen by mode from the bars: mode 0 an array of running counts of visible
 * patterns, 1 a drawable, 3 a height measured from digit text, and the other modes strings.
 */
package app.player.view

import android.graphics.Rect
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.TrackBars
import com.calnebex.zenrotro.ext.PackBase

class BarResourceSupplier(val bars: TrackBars, val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // For each pattern, the number of visible patterns up to and including it
                return Array(PackBase.lazyPatternCount.value) { pattern ->
                    val packBase = bars.packBase
                    // Visibility [true, false, true] gives [1, 1, 2]; with no packBase every entry
                    // is 0.
                    var row = 0
                    if (packBase != null && pattern >= 0) {
                        for (index in 0..pattern) {
                            if (packBase.patterns[index].isVisible) {
                                row++
                            }
                        }
                    }
                    row
                }
            }

            1 -> {
                return bars.context.getDrawable(R.drawable.bar_head)!!
            }

            2 -> {
                return bars.context.getString(R.string.set_bars)
            }

            3 -> {
                val bounds = Rect()
                bars.textPaint.getTextBounds("1234567890", 0, 10, bounds)
                // Three and a half times the height of the digits' bounds at the current text
                // paint.
                return bounds.height() * 3.5f
            }

            4 -> {
                return bars.resources.getString(R.string.play)
            }

            5 -> {
                return bars.resources.getString(R.string.recording)
            }

            else -> {
                // Any mode above 5, or below 0, falls through to this string.
                return bars.resources.getString(net.pubnative.lite.sdk.R.string.loading)
            }
        }
    }
}
