// Stand-in for CoordinatorLayout's child layout params: only the members this app calls.
package coordinator

import android.view.ViewGroup

open class ChildLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    var behavior: Any? = null
}
