// Stand-in for kotlinx.coroutines' catchImpl: collects a flow and returns its upstream failure.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object FlowErrors {
    @JvmStatic
    suspend fun collectCatching(flow: Flow<Any?>, collector: FlowCollector<Any?>): Any? =
        try {
            flow.collect(collector)
            null
        } catch (e: Throwable) {
            e
        }
}
