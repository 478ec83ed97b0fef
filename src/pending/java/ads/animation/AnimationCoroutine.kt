/*
 * Builds suspend lambdas that a caller launches in a CoroutineScope to start or stop an ad view's
 * appear animation. Both look the view up through the ad data on the controller's dispatcher and
 * do nothing if it is not found. Starting wraps the ad's params in an AnimationTask and passes it
 * to the controller; cancelling expects a task stored under the view id in the controller's
 * active-task map.
 */
package ads.animation

import android.view.View
import animator.AnimationSpecs
import animator.ParamsAnimator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRepository2
import controller.AnimationController
import dispatch.DispatcherProvider
import io.sentry.config.TaggedDispatcher
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import model.AdParams
import ads.model.VisibilityChange

object AnimationCoroutine {
    // Resolves the ad's view on the controller's dispatcher and plays its appear animation
    fun showAnimation(
        controller: AnimationController,
        data: AdRepository2
    ): suspend CoroutineScope.() -> Unit = {
        val dispatcher = (controller.dispatchers as DispatcherProvider).dispatcher.value
        val view: View? = withContext(dispatcher) { data.findView() }
        if (view != null) {
            // A params object of any other type throws ClassCastException inside the launched
            // coroutine.
            val params = data.params as AdParams
            val logger = TaggedDispatcher("AdPhaseAnimator")
            val animations = params.animations
            val animator = ParamsAnimator(params)
            val animationTask = AnimationTask(logger, AnimationSpecs(animations), animator)
            controller.animate(view, animationTask, VisibilityChange.Appear, true)
        }
    }

    // Resolves the ad's view and stops the animation task registered for its id, if any
    fun cancelAnimation(
        controller: AnimationController,
        data: AdRepository2
    ): suspend CoroutineScope.() -> Unit = {
        val dispatcher = (controller.dispatchers as DispatcherProvider).dispatcher.value
        val view: View? = withContext(dispatcher) { data.findView() }
        if (view != null) {
            @Suppress("UNCHECKED_CAST")
            val activeTasks = controller.activeTasks as ConcurrentHashMap<Int, AnimationTask>
            // Removing rather than reading means a second cancel for the same view finds nothing
            // and does nothing.
            val animationTask = activeTasks.remove(view.id)
            animationTask?.cancel()
        }
    }
}
