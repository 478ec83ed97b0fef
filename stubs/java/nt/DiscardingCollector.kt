// Stand-in for kotlinx.coroutines.flow's NopCollector: drops every value.
package nt

import kotlinx.coroutines.flow.FlowCollector

class DiscardingCollector private constructor() : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}

    companion object {
        @JvmField
        val instance = DiscardingCollector()
    }
}
