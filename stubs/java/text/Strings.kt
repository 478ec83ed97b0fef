// Stand-in for a library's string helper: only the members this app calls.
package text

object Strings {
    /** Appends [first] and [second] to [builder] and returns its text. */
    @JvmStatic
    fun concat(first: String?, second: String?, builder: StringBuilder): String {
        return builder.append(first).append(second).toString()
    }
}
