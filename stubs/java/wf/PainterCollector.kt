// Stand-in for an image painter's flow collector: only the members this app calls.
package wf

import kotlinx.coroutines.flow.FlowCollector

open class PainterCollector(@JvmField val painter: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    @JvmField
    var latest: Any? = null

    override suspend fun emit(value: Any?) {
        latest = value
    }
}
