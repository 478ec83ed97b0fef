// Stand-in for ExoPlayer's Ascii helper: only the members this app calls.
package text

import java.util.Locale

object AsciiCase {
    @JvmStatic
    fun lowercase(value: String): String = value.lowercase(Locale.ROOT)
}
