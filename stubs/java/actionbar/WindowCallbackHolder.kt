// Stand-in for AppCompat's toolbar action bar menu callback holder: only the members this app calls.
package actionbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

open class WindowCallbackHolder(@JvmField val mCallback: Window.Callback, @JvmField val decorToolbar: DecorToolbar) {
    class DecorToolbar(@JvmField val toolbar: Toolbar)
}
