// Stand-in for AppCompat's menu and menu-presenter callbacks: only the members this app calls.
package menu

import android.view.MenuItem

interface MenuCallback {
    fun onMenuModeChange(menu: MenuModel) {}

    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean = false

    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {}

    fun onOpenSubMenu(menu: MenuModel): Boolean = false
}
