/*
 * Holds a pixel rectangle's edges; EMPTY is the zero-size rectangle at origin.
 */
package app.geometry

/**
 * A rectangle in pixels.
 */
data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    companion object {
        @JvmField
        val EMPTY = Bounds(0f, 0f, 0f, 0f)
    }
}
