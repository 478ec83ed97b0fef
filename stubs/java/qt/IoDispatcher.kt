// Stand-in for kotlinx.coroutines' IO dispatcher holder.
package qt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoDispatcher {
    @JvmField
    val instance: CoroutineDispatcher = Dispatchers.IO
}
