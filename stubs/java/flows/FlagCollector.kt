// Stand-in for kotlinx.coroutines' dropWhile collector: drops values while the predicate holds, then passes all on.
package flows

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(
    private val matched: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
    private val predicate: Function2<*, *, *>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (matched.element) {
            downstream.emit(value)
        } else if (!(predicate as suspend (Any?) -> Boolean).invoke(value)) {
            matched.element = true
            downstream.emit(value)
        }
    }
}
