package app.math

/** Linear interpolation: [start] at [fraction] 0, [stop] at 1. */
fun lerp(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction
