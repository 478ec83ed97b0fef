// Stand-in for EmojiCompat's emoji processing callback: only the members this app implements.
package spans

interface SpanCallback {
    fun onMatch(sequence: CharSequence, i1: Int, i2: Int, s: SpanMetadata): Boolean

    fun getResult(): Any?
}
