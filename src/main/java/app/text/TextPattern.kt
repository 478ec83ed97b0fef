package app.text

import java.util.regex.Pattern

/**
 * A compiled regular expression.
 */
class TextPattern(pattern: String) {
    private val pattern = Pattern.compile(pattern)

    /** [input] with every match replaced by [replacement]. */
    fun replace(input: CharSequence, replacement: String): String = pattern.matcher(input).replaceAll(replacement)
}
