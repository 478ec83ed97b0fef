/*
 * Pairs an animation controller with a timing configuration; all instances share one static
 * trigger list holding only OnClick.
 */
package ads.animation

import controller.AnimationController
import model.AnimationTrigger
import timing.TimingConfig

class AnimationConfig(
    val animationController: AnimationController,
    val stateMachine: TimingConfig,
) {
    companion object {
        @JvmField
        val triggers: List<AnimationTrigger> = listOf(AnimationTrigger.OnClick)
    }
}
