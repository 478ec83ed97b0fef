// Stand-in for the Moloco SDK's MRAID JavaScript bridge: only the members this app calls.
package bridge

import kotlinx.coroutines.flow.MutableSharedFlow

class JsBridge {
    val events: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 16)

    fun evaluate(script: String) {
    }
}
