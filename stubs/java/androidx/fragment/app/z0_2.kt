// Stand-in for Fragment's R8-merged menu provider (Fragment 1.3.6 has none): a is the fragment manager whose fragments prepare the menu.
package androidx.fragment.app

import android.view.Menu

class z0_2(@JvmField val a: FragmentManager)

/** prepareOptionsMenu: lets the manager's fragments prepare the menu. */
fun FragmentManager.t(menu: Menu): Boolean = dispatchPrepareOptionsMenu(menu)
