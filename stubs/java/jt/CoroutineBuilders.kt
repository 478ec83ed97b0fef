// Stand-in for kotlinx.coroutines' builders as the app's hand-written state machines call them.
package jt

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

object CoroutineBuilders {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int
    ): Job = a0_2.B(scope, context, start, block, mask)

    /**
     * Takes the block before the context, unlike kotlinx.coroutines' compiled withContext, which
     * takes the context first; both take the continuation last.
     */
    @JvmStatic
    fun withContext(
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        context: CoroutineContext,
        continuation: Continuation<Any?>
    ): Any? = (suspend {
        kotlinx.coroutines.withContext(context) {
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
        }
    }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.delay(timeMillis) }).startCoroutineUninterceptedOrReturn(continuation)
}
