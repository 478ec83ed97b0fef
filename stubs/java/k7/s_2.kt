// Stand-in for kotlinx.coroutines.flow's onEach flow (renamed by R8): runs action on each value, then passes it on.
package k7

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class s_2(
    @JvmField val kind: Int,
    private val upstream: Flow<*>,
    private val action: Function2<Any?, Continuation<Any?>, Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(value, it) }
            collector.emit(value)
        }
    }
}
