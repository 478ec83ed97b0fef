/*
 * Copies each animation frame's value, which must be a Float, onto the bars: mode 0 sets cellWidth
 * and any other mode sets rowHeight.
 */
package app.player.view

import android.animation.ValueAnimator
import com.calnebex.zenrotro.components.TrackBars

class BarAnimatorListener(val bars: TrackBars, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> bars.cellWidth = animator.animatedValue as Float
            else -> bars.rowHeight = animator.animatedValue as Float
        }
    }
}
