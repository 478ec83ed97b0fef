package app.core2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object RepeatingDelayCoroutine {
    /**
     * Waits [startDelay], runs [block], then repeats it every [repeatDelay] while the scope is
     * active; a non-positive [repeatDelay] runs it only once.
     */
    suspend fun CoroutineScope.run(
        startDelay: Long,
        block: suspend (CoroutineScope) -> Unit,
        repeatDelay: Long
    ) {
        if (startDelay > 0)
            delay(startDelay)

        // The first run happens even when repeatDelay is non-positive.
        block(this)

        while (true) {
            if (repeatDelay > 0L)
                delay(repeatDelay)

            // isActive is checked after the wait, so a scope cancelled during it does not run the
            // block again.
            if (!isActive || repeatDelay <= 0L)
                break

            block(this@run)
        }
    }
}
