// Stand-in for AppCompat's toolbar action bar window callback holder: only the members this app calls.
package windows

import android.view.Window

open class WindowCallbackHolder(@JvmField val windowCallback: Window.Callback)
