package app.core2

import app.text.TextPattern

/**
 * Builds the patterns [TextNormalizer] reads lazily: 5 matches whitespace runs, 6 matches the
 * characters that are not allowed in a file name.
 */
class AnimationTask(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        5 -> TextPattern("\\s+")
        else -> TextPattern("[^\\s\\w\\-_()]")
    }
}
