package app.text

/**
 * CharSequence helpers.
 */
object StringUtil {
    /** [input] without leading and trailing whitespace. */
    fun trim(input: CharSequence): CharSequence = input.trim()
}
