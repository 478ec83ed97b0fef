package app.cache

import app.lambda.LambdaDispatcher
import image.cache.Store2
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Runs work on a [Cache] while holding a permit of [semaphore].
 *
 * @param cache The [Cache] the work reads from
 * @param store The [Store2] kept for the work
 * @param semaphore The [Semaphore] that limits how many runs happen at once
 */
internal class PermitGuard(
    private val cache: Cache,
    private val store: Store2,
    private val semaphore: Semaphore
) {

    /**
     * Runs the work interruptibly while holding a [semaphore] permit.
     */
    suspend fun run(): CacheResult = semaphore.withPermit {
        // The permit is released when the block returns or throws; cancelling the caller
        // interrupts the blocking thread instead of waiting for it.
        runInterruptible(block = LambdaDispatcher(this, 1)) as CacheResult
    }

}
