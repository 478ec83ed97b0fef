package geometry

/**
 * Vertical extent of one track row of the track bars, in the bars' own pixels.
 */
class RowBounds(var top: Float, var bottom: Float)
