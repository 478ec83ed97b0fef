// Stand-in for AndroidX's window insets controller holder for a view: only the members this app calls.
package viewcompat

import android.view.View

class InsetsHolder(@JvmField val view: View, @JvmField val kind: Int) {
    @JvmField
    var mView: View? = null
}
