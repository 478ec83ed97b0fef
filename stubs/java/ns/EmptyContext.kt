// Stand-in for kotlin's EmptyCoroutineContext holder.
package ns

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContext {
    @JvmField
    val instance: CoroutineContext = EmptyCoroutineContext
}
