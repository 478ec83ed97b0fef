// Stand-in for kotlinx.coroutines.flow's ChannelFlowTransformLatest: transformLatest with buffer settings.
package nt

import hr.LatestTransform
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class TransformingFlow(
    transform: LatestTransform,
    flow: Flow<*>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : Flow<Any?> {
    private val mapped: Flow<Any?> = flow.transformLatest<Any?, Any?> { transform.emitMapped(this, it) }
        .buffer(capacity, onBufferOverflow)
        .flowOn(context)

    override suspend fun collect(collector: FlowCollector<Any?>) = mapped.collect(collector)
}
