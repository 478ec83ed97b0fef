// Stand-in for ExoPlayer's ColorParser: only the members this app calls.
package media

import android.graphics.Color

object CssColors {
    @JvmStatic
    fun parse(value: String, cssCompatible: Boolean): Int = Color.parseColor(value.trim())
}
