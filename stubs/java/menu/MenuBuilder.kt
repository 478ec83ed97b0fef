// Stand-in for AppCompat's menu builder: only the members this app calls.
package menu

import android.view.Menu

interface MenuBuilder : Menu
