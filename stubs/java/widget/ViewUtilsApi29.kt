// Stand-in for AppCompat's ViewUtils API 29 helper: only the members this app calls.
package widget

import android.graphics.Rect
import android.view.View

object ViewUtilsApi29 {
    @JvmStatic
    fun computeFitSystemWindows(view: View, inoutInsets: Rect, outLocalInsets: Rect) {
        view.computeSystemWindowInsets(view.rootWindowInsets ?: return, outLocalInsets)
        inoutInsets.set(outLocalInsets)
    }
}
