// Stand-in for AndroidX ViewCompat's root window insets lookup: only the members this app calls.
package viewcompat

import android.view.View
import android.view.WindowInsets

object WindowInsetsReader {
    class RootInsets(private val insets: WindowInsets) {
        @Suppress("DEPRECATION")
        fun b(): Int = insets.systemWindowInsetLeft

        @Suppress("DEPRECATION")
        fun c(): Int = insets.systemWindowInsetRight
    }

    @JvmStatic
    fun getRootWindowInsets(view: View): RootInsets? = view.rootWindowInsets?.let { RootInsets(it) }
}
