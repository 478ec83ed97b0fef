// Stand-in for a VAST player's countdown controller (renamed by R8): its views, hide listener and running flag.
package l9

import android.animation.Animator
import android.view.View

class k_2(@JvmField val b: View?, @JvmField val c: Any?, @JvmField val f: Animator.AnimatorListener?) {
    @JvmField
    var d = false
}
