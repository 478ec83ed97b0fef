// Stand-in for kotlinx.coroutines.flow's mapLatest body: emits transform(value) for each value.
package hr

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Earlier transforms are never cancelled when a new value comes, unlike mapLatest.
 */
class LatestTransform(
    private val transform: Function2<Any?, Continuation<Any?>, Any?>,
    completion: Continuation<*>?
) {
    suspend fun emitMapped(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(suspendCoroutineUninterceptedOrReturn<Any?> { transform.invoke(value, it) })
    }
}
