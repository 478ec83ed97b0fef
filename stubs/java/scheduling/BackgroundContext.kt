// Stand-in for kotlinx.coroutines' IO dispatcher holder: only the members this app calls.
package scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object BackgroundContext {
    @JvmField
    val context: CoroutineContext = Dispatchers.IO
}
