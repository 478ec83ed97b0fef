// Stand-in for a UI toolkit's content host view (Compose's AbstractComposeView): only the members this app calls.
package hostview

import android.content.Context
import android.widget.FrameLayout

open class ContentHostView(context: Context) : FrameLayout(context) {
    /** Drops the hosted content. */
    fun disposeContent() {
        removeAllViews()
    }
}
