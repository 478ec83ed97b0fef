// Stand-in for the VAST player's controls overlay: only the members this app calls.
package controls

import android.animation.Animator
import android.view.View

class ControlsOverlay {
    @JvmField
    var visible: Boolean = true

    @JvmField
    var view: View? = null

    @JvmField
    var content: Any? = null

    @JvmField
    var hideListener: Animator.AnimatorListener? = null
}
