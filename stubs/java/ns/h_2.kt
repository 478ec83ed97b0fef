// Stand-in for kotlin's EmptyCoroutineContext (renamed by R8).
package ns

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object h_2 {
    @JvmField
    val a: CoroutineContext = EmptyCoroutineContext
}
