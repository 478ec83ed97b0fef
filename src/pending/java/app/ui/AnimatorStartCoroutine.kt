/*
 * Switches to the main thread and runs an AnimatorSetAction on the given AnimatorSet, with action
 * mode 0 for mode 0 and action mode 3 for any other mode. The caller is suspended until that block
 * finishes.
 */
package app.ui

import android.animation.AnimatorSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AnimatorStartCoroutine(
    val animatorSet: AnimatorSet,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> withContext(Dispatchers.Main, AnimatorSetAction(animatorSet, 0))

            else -> withContext(Dispatchers.Main, AnimatorSetAction(animatorSet, 3))
        }
    }
}
