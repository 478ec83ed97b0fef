// Stand-in for the Moloco SDK's dispatcher provider: only the members this app calls.
package dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher
}
