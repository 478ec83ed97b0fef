// Stand-in for DynamicAnimation's animator duration-scale listener: keeps the handler's scale current.
package animation

import android.animation.ValueAnimator

class DurationScaleListener(private val task: AnimationTask) : ValueAnimator.DurationScaleChangeListener {
    override fun onChanged(scale: Float) {
        task.durationScale = scale
    }
}
