// Stand-in for kotlinx.coroutines' main dispatcher holder: only the members this app calls.
package maindispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object MainDispatcher {
    @JvmField
    val dispatcher: CoroutineContext = Dispatchers.Main
}
