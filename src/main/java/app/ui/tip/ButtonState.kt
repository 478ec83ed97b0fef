package app.ui.tip

/**
 * What a CyclingEnumButton shows for one of its enum values.
 */
interface ButtonState {
    /** The label, or null for none. */
    fun getText(): String?

    fun iconRes(): Int
}
