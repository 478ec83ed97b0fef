// Stand-in for Kotlin's string search helpers: only the members this app calls.
package text

object StringSearch {
    @JvmStatic
    fun indexOfAny(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)

    /**
     * Ignores mask and always uses startIndex and ignoreCase as passed, unlike Kotlin's
     * default-argument form.
     */
    @JvmStatic
    fun indexOf(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(other, startIndex, ignoreCase)

    @JvmStatic
    fun regionMatchesImpl(
        text: CharSequence,
        thisOffset: Int,
        other: CharSequence,
        otherOffset: Int,
        length: Int,
        ignoreCase: Boolean,
    ): Boolean {
        if (otherOffset < 0 || thisOffset < 0 || thisOffset > text.length - length || otherOffset > other.length - length) {
            return false
        }
        for (i in 0 until length) {
            if (!text[thisOffset + i].equals(other[otherOffset + i], ignoreCase)) return false
        }
        return true
    }
}
