// Stand-in for a library's coroutine dispatcher holder: only the members this app calls.
package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object Dispatch {
    @JvmField
    val background: CoroutineContext = Dispatchers.Default
}
