package math

/**
 * Interpolation helpers of the pager indicator.
 */
object Interpolation {
    /**
     * (from - fraction) * scale + offset: with from 1 the value runs from scale + offset at
     * fraction 0 down to offset at fraction 1, e.g. 1, 0.5, 135, 120 gives 187.5.
     */
    @JvmStatic
    fun lerp(from: Float, fraction: Float, scale: Float, offset: Float): Float =
        (from - fraction) * scale + offset
}
