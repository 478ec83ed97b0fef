package app.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The empty coroutine context, compared by identity to pick the cheaper continuation wrappers.
 */
object DispatcherDefault {
    @JvmField
    val INSTANCE: CoroutineContext = EmptyCoroutineContext
}
