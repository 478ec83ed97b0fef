// Stand-in for a service bound to a coroutine context: only the members this app calls.
package workers

import kotlin.coroutines.CoroutineContext

class ContextBoundService(val info: Any?, val context: CoroutineContext)
