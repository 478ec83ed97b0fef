// Stand-in for EmojiCompat's MetadataRepo: a typeface with its metadata list.
package metadata

import android.graphics.Typeface

class EmojiMetadata(@JvmField val typeface: Typeface, @JvmField val metadataList: Any?)
