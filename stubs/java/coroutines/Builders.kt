// Stand-in for kotlinx.coroutines' builders (default-argument forms): only the members this app calls.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Builders {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun withTimeout(timeMillis: Long, block: Any?): Any? =
        kotlinx.coroutines.withTimeout(timeMillis, block as suspend CoroutineScope.() -> Any?)

    /**
     * This stub ignores mask and gives a null context or start its default, whereas kotlinx picks
     * those defaults by the mask's bits.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
