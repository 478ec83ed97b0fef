// Stand-in for Compose UI's Constraints bit layout tables: only the members this app calls.
package units

object ConstraintsSupport {
    @JvmField
    val heightOffsets = intArrayOf(18, 20, 17, 15)
}
