// Stand-in for AppCompat's delegate as seen by its menu presenter callback: only the members this app calls.
package appcompat

import android.view.Window
import menu.MenuModel

open class CompatDelegate(@JvmField val window: Window) {
    open fun closeMenu(menu: MenuModel) {
        menu.close()
    }
}
