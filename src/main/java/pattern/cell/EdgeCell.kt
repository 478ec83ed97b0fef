package pattern.cell

/**
 * A pattern grid cell that grows an extra edge when its neighbour above (hovered) or below
 * (focused) needs room.
 */
interface EdgeCell {
    fun updateHovered(v: Boolean)

    fun updateFocused(v: Boolean)
}
