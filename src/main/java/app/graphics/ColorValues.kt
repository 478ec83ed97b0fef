package app.graphics

/**
 * Packed colour values for composables.
 */
object ColorValues {
    /** The "unspecified" colour: the icon keeps its own colours. */
    const val defaultTint: Long = 0x10L
}
