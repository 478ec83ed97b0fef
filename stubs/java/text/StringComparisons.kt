// Stand-in for Kotlin's String.regionMatches helper: only the members this app calls.
package text

object StringComparisons {
    @JvmStatic
    fun regionMatches(text: String, thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
        text.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
}
