// Stand-in for Compose UI's float lerp helper: only the members this app calls.
package drawing

object ColorFilters {
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop
}
