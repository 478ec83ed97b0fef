// Stand-in for Compose's Recomposer runner-job completion handler: only the members this app calls.
package callbacks

import runtime.Recomposer
import runtime.RecomposerState

class CompletionAction(private val kind: Int, private val host: Recomposer, private val cause: Throwable?) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        synchronized(host.stateLock) {
            host.closeCause = cause ?: error
            host.state.updateState(null, RecomposerState.ShutDown)
        }
    }
}
