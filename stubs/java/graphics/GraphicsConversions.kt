// Stand-in for Compose UI's blend mode and color conversions: only the members this app calls.
package graphics

import android.graphics.PorterDuff

object GraphicsConversions {
    private val modes = arrayOf(
        PorterDuff.Mode.CLEAR, PorterDuff.Mode.SRC, PorterDuff.Mode.DST, PorterDuff.Mode.SRC_OVER,
        PorterDuff.Mode.DST_OVER, PorterDuff.Mode.SRC_IN, PorterDuff.Mode.DST_IN, PorterDuff.Mode.SRC_OUT,
        PorterDuff.Mode.DST_OUT, PorterDuff.Mode.SRC_ATOP, PorterDuff.Mode.DST_ATOP, PorterDuff.Mode.XOR,
        PorterDuff.Mode.ADD, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY,
        PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN
    )

    @JvmStatic
    fun toPorterDuffMode(blendMode: Int): PorterDuff.Mode = modes.getOrElse(blendMode) { PorterDuff.Mode.SRC_OVER }

    // sRGB colors keep their ARGB in the high 32 bits.
    @JvmStatic
    fun toArgb(color: Long): Int = (color ushr 32).toInt()
}
