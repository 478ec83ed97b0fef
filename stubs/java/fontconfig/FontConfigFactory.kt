// Stand-in for EmojiCompat's default config factory: no font provider is found.
package fontconfig

import android.content.Context
import fontload.FontRequestConfig

object FontConfigFactory {
    @JvmStatic
    fun create(context: Context): FontRequestConfig? = null
}
