// Stand-in for kotlinx.coroutines.flow's terminal operators as the app's state machines call them.
package mt

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

object FlowOperators {
    private suspend fun call(block: Function2<Any?, Continuation<Any?>, Any?>, value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { block.invoke(value, it) }

    @JvmStatic
    fun firstMatching(
        flow: Flow<*>,
        predicate: Function2<Any?, Continuation<Any?>, Any?>,
        continuation: Continuation<Any?>
    ): Any? = (suspend { flow.first { call(predicate, it) == true } }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun collectWith(
        flow: Flow<*>,
        action: Function2<Any?, Continuation<Any?>, Any?>,
        continuation: Continuation<Any?>
    ): Any? = (suspend { flow.collect { call(action, it) } }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun firstOrNull(flow: Flow<*>, continuation: Continuation<Any?>): Any? =
        (suspend { flow.firstOrNull() }).startCoroutineUninterceptedOrReturn(continuation)
}
