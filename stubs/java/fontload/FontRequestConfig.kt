// Stand-in for EmojiCompat's font request config: only the members this app calls.
package fontload

open class FontRequestConfig(@JvmField val metadataLoader: FontMetadataLoader)
