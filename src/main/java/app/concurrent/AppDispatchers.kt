package app.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's views hand work to.
 */
object AppDispatchers {

    /** For CPU work off the main thread, such as scaling a pack image. */
    val worker: CoroutineDispatcher = Dispatchers.Default
}
