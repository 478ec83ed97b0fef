/*
 * A popup that ignores touches and shows the focus_tip image. Each show starts a scale pulse from
 * 1 to 1.3 that reverses and repeats without end at 600 ms per leg, and stops it when the view
 * detaches.
 */
package app.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.core2.AnimationInterpolator
import com.calnebex.zenrotro.R

class PulsePopup(context: Context) : BasePopup(ImageView(context).apply {
    setImageResource(R.drawable.focus_tip)
}) {

    private var pulse: AnimatorSet? = null

    override fun show(
        anchor: View,
        fitToScreen: Boolean,
        offsetX: Int,
        offsetY: Int,
        gravity: Int,
    ) {
        super.show(anchor, fitToScreen, offsetX, offsetY, gravity)

        // The animation targets the root of the content's view hierarchy.
        val imageView = getContentView().rootView
        // Cancelling the previous pulse keeps repeated shows from stacking animations.
        pulse?.cancel()
        val set = AnimatorSet()
        pulse = set
        set.playTogether(
            ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.3f),
            ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.3f),
        )
        set.setDuration(600L)
        // Repeat count, mode and interpolator are set on each child because AnimatorSet has no
        // repeat of its own; -1 means infinite repeats.
        for (child in set.childAnimations) {
            val animator = child as ObjectAnimator
            animator.repeatCount = -1
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.interpolator = AnimationInterpolator()
        }
        set.start()
        // On detach the listener removes itself and cancels the set from this show.
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                set.cancel()
            }
        })
    }

    init {
        // Touches pass through this popup to whatever lies beneath it.
        window.isTouchable = false
        window.isOutsideTouchable = true
    }

}
