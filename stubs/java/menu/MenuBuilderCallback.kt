// Stand-in for AppCompat's menu builder callback: only the members this app calls.
package menu

import android.view.MenuItem

interface MenuBuilderCallback {
    fun onMenuChanged(menu: MenuBuilder)

    fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean
}
