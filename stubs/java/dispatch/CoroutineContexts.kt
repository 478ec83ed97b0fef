// Stand-in for kotlinx.coroutines' background dispatcher holder: only the members this app calls.
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object CoroutineContexts {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}
