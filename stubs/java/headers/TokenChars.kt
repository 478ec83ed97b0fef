// Stand-in for Ktor's header value separator characters (HeaderFieldValueSeparators).
package headers

object TokenChars {
    @JvmField
    val separators: Set<Char> =
        setOf('(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r')
}
