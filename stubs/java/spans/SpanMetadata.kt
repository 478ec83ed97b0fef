// Stand-in for EmojiCompat's emoji metadata as seen by span callbacks: only the members this app calls.
package spans

open class SpanMetadata(@JvmField val flags: Int)
