package suspendblocks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body handed to a launcher (the receiver form `suspend CoroutineScope.() -> Unit` is the
 * same function at run time); [kind] 13 runs [block]. [completion] is unused.
 */
class SuspendBlock(
    val block: suspend () -> Unit,
    val completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> block()
        }
    }
}
