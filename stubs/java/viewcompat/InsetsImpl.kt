// Stand-in for AndroidX's WindowInsetsCompat implementation: only the members this app calls.
package viewcompat

import android.view.WindowInsets

open class InsetsImpl(private val insets: WindowInsets?) {
    open fun isConsumed(): Boolean = insets?.isConsumed ?: false
}
