// Stand-in for AppCompat's menu model handed to menu callbacks: only the members this app calls.
package menu

import android.view.Menu

interface MenuModel : Menu
