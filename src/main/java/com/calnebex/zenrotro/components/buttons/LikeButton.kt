/*
 * A like button that cycles through LikeState from NOT_LIKE like its base button, and adds a short
 * pulse each time selectNext moves the state: the view grows to 1.3 times its size and shrinks
 * back.
 */
package com.calnebex.zenrotro.components.buttons

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import app.core2.AnimationInterpolator
import app.state.LikeState
import app.ui.tip.CyclingEnumButton

class LikeButton(context: Context, attrs: AttributeSet?) :
    CyclingEnumButton<LikeState>(context, attrs) {

    private val defaultValue = LikeState.NOT_LIKE

    override fun getDefaultValue() = defaultValue

    override fun selectNext() {
        super.selectNext()

        val augSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f)
        val scaleXBack = ObjectAnimator.ofFloat(this, "scaleX", 1.3f, 1f)
        val scaleYBack = ObjectAnimator.ofFloat(this, "scaleY", 1.3f, 1f)
        scaleXBack.interpolator = AnimationInterpolator()
        scaleYBack.interpolator = AnimationInterpolator()
        // The shrink animators wait 200 ms, which is as long as the grow animators run, so with
        // playTogether they follow them: from 0 to 200 ms the view grows to 1.3, and from 200 to
        // 400 ms it returns to 1.
        scaleXBack.startDelay = 200
        scaleYBack.startDelay = 200
        augSet.playTogether(scaleX, scaleY, scaleXBack, scaleYBack)
        augSet.duration = 200
        augSet.start()
    }

}
