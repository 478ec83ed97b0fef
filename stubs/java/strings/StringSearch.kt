// Stand-in for Kotlin's CharSequence.contains as bundled under an invented name: only the members this app calls.
package strings

object StringSearch {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
