// Stand-in for kotlinx.coroutines' SafeCollector: only the members this app calls.
package flows

import kotlin.coroutines.CoroutineContext

open class CheckedCollector(@JvmField val collectContext: CoroutineContext)
