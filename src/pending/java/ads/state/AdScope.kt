/*
 * Ties a coroutine scope to an AdState. Its context joins the main dispatcher with a0_2.f(), and
 * a0_2.k(this, null) runs when the state resets. A scope built for an already disposed state calls
 * a0_2.k at once and never registers as an observer.
 */
package ads.state

import app.icons.CoroutineDispatchers
import jt.a0_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class AdScope(val state: AdState, coroutineDispatchers: CoroutineDispatchers) : CoroutineScope, AdStateObserver {

    val context: CoroutineContext = coroutineDispatchers.main.value + a0_2.f()

    init {
        if (state.disposed.get()) {
            a0_2.k(this, null)
        } else {
            state.addListener(this)
        }
    }

    override fun onStateChanged(source: AdState, eventType: Int) {
        when (eventType) {
            // 12 is sent once the observed state has been reset
            12 -> if (state == source) {
                a0_2.k(this, null)
                // Removal runs inside notifyListeners, which already holds this lock; the JVM lock
                // is reentrant, so it does not block.
                synchronized(source.listeners) {
                    source.listeners.remove(this)
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = context
}
