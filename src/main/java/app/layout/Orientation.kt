package app.layout

/** Axis along which a group lays out its children. */
enum class Orientation {
    HORIZONTAL, VERTICAL
}

/** The scroll groups' name for the same axes. */
typealias ScrollOrientation = Orientation
