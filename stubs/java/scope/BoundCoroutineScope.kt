// Stand-in for a coroutine scope bound to a context: only the members this app calls.
package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface BoundCoroutineScope : CoroutineScope
