// Stand-in for AppCompat's ViewUtils reflection cache: only the members this app calls.
package widget

import java.lang.reflect.Method

object ViewUtilsHelper {
    @JvmField
    var methodLookedUp = false

    @JvmField
    var computeFitSystemWindowsMethod: Method? = null
}
