// Stand-in for AndroidX TypefaceCompat's implementation holder: only the members this app calls.
package typeface

import android.content.Context
import android.graphics.Typeface
import fonts.FontEntry

object TypefaceHelper {
    class Impl {
        // Font files from a provider are not opened here; callers get no typeface.
        fun createFromFonts(context: Context, fonts: Array<FontEntry>, style: Int): Typeface? = null
    }

    @JvmField
    val impl = Impl()
}
