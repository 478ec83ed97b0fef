// Stand-in for AppCompat's toolbar action bar that rebuilds its options menu: only the members this app calls.
package appbar

import android.view.Menu
import android.view.Window

open class WindowCallbackHolder(@JvmField val windowCallback: Window.Callback, private val menu: Menu) {
    fun obtainMenu(): Menu = menu
}
