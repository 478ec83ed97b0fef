// Stand-in for EmojiCompat's background initializer loader: only the members this app calls.
package startup

import android.content.Context

open class BackgroundFontLoader(@JvmField val context: Context)
