/*
 * Forwards animator updates by kind: 0 just redraws the shimmer layout, 1 stores the animated
 * Float and redraws only the dirty bounds, and any other kind sets the icon view's alpha; kinds
 * other than 0 need a Float-valued animator.
 */
package com.appodeal.ads.adapters.admobnative.view

import android.animation.ValueAnimator
import animation.AnimatedView
import endicon.FadingIconDelegate

class AnimatorUpdateDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as ShimmerFrameLayout).invalidate()
            1 -> (target as AnimatedView).apply {
                this.animatedFraction = animation.animatedValue as Float
                invalidate(this.dirtyBounds)
            }
            else -> (target as FadingIconDelegate).iconView.alpha = animation.animatedValue as Float
        }
    }
}
