// Stand-in for a kotlinx.coroutines flow-collecting suspend block: collects [source] into [collector].
package blocks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectBlock(
    private val source: Flow<Any?>,
    private val collector: FlowCollector<Any?>,
    private val completion: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun invoke() {
        source.collect(collector)
    }
}
