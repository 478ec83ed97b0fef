package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A flow derived from [source]. Kind 5 maps: each value is passed through the suspend [block]
 * (called as block(value, continuation)) and the result is emitted.
 */
class FlowLambda(val kind: Int, private val source: Any?, private val block: Function2<Any?, Any?, Any?>) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            5 -> (source as Flow<Any?>).collect { value ->
                collector.emit(suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(value, it) })
            }
        }
    }
}
