// Stand-in for a kotlinx.coroutines flow collector wrapper (obfuscated d_2): hands each value on to [collector].
package com.appodeal.ads.services.ua

import kotlinx.coroutines.flow.FlowCollector

class d_2(private val collector: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
