package app.math

/**
 * Float helpers.
 */
object FloatMath {
    /** [value] limited to [min]..[max]. */
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** [value] times itself. */
    fun square(value: Int): Float = value.toFloat() * value
}
