package app.text

/**
 * String helpers.
 */
object StringUtil2 {
    /** [input] with every [oldChar] replaced by [newChar]. */
    fun replace(input: String, oldChar: Char, newChar: Char): String = input.replace(oldChar, newChar)
}
