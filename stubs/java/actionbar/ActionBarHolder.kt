// Stand-in for AppCompat's delegate state that fits the action bar to window insets: only the members this app calls.
package actionbar

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

open class ActionBarHolder(@JvmField val context: Context, @JvmField val contentParent: ViewGroup) {
    @JvmField
    var anchorView: View? = null

    @JvmField
    var insetRect: Rect? = null

    @JvmField
    var tempRect: Rect? = null

    @JvmField
    var overlayView: View? = null

    @JvmField
    var overlayActionMode: Boolean = false
}
