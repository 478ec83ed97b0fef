package playui

import android.animation.AnimatorSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Suspend block that replays [animator] on the main thread; [kind] 1 repeats it every
 * [REPEAT_MS] until the calling coroutine is cancelled. [completion] is unused.
 */
class AnimationBlock(
    val animator: AnimatorSet,
    val completion: Continuation<*>?,
    val kind: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            1 -> while (true) {
                delay(REPEAT_MS)
                // Animators need a looper thread.
                withContext(Dispatchers.Main) { animator.start() }
            }
        }
    }

    companion object {
        const val REPEAT_MS = 3000L
    }
}
