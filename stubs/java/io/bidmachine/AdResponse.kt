// Stand-in for the BidMachine SDK's AdResponse (a cached bid response): only the members this app calls.
package io.bidmachine

import java.util.concurrent.atomic.AtomicBoolean

class AdResponse(
    private val type: Int,
    @JvmField val targeting: AdRequestParameters,
    price: Double
) {
    @JvmField
    val state = State()

    @JvmField
    val pricing = Pricing(price)

    private var listener: Any? = null
    private var stateCode = 0

    fun getType(): Int = type

    fun setListener(listener: Any?) {
        this.listener = listener
    }

    fun setState(state: Int) {
        stateCode = state
    }

    fun release() {
        listener = null
        state.finished.set(true)
    }

    class State {
        @JvmField
        val finished = AtomicBoolean(false)
    }

    class Pricing(@JvmField val price: Double)
}
