package app.pack2

import android.animation.Animator
import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import com.calnebex.zenrotro.activities.PackActivity
import com.calnebex.zenrotro.activities.StoriesActivity

/**
 * kind picks the target's type: 0 needs a ViewPager2, 1 a PackActivity, any other a
 * StoriesActivity. A mismatch throws ClassCastException.
 */
class TransitionListener(val target: KeyEvent.Callback, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                // Starts a fake drag on the pager unless the user is already dragging it
                target as ViewPager2
                target.beginFakeDrag()
            }
            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // Ends the fake drag, then flings or snaps the pager to a page
                target as ViewPager2
                target.endFakeDrag()
            }
            // The activity finishes only once the animation ends.
            1 -> {
                target as PackActivity
                target.finish()
            }
            else -> {
                target as StoriesActivity
                target.finish()
            }
        }
    }

    /**
     * Animator calls onAnimationEnd after a cancel, so cancelled animations still finish the
     * activities.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            else -> {}
        }
    }
}
