// Stand-in for AppCompat's menu builder that can pause change dispatch: only the members this app calls.
package menus

import android.view.Menu

interface DispatchingMenu : Menu {
    fun stopDispatchingChanges()

    fun startDispatchingChanges()
}
