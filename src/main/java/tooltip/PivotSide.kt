package tooltip

/**
 * The side of a tooltip its arrow points from; NONE draws no arrow.
 */
enum class PivotSide {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
