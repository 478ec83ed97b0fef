// Stand-in for Compose UI's Color.toArgb: only the members this app calls.
package graphics

object ColorConversions {
    /** The packed colour's ARGB int (sRGB colours keep it in the high 32 bits). */
    @JvmStatic
    fun toArgb(color: Long): Int = (color ushr 32).toInt()
}
