// Stand-in for kotlinx.coroutines' coroutine context element: only the members this app calls.
package contexts

import kotlin.coroutines.CoroutineContext

typealias ContextElement = CoroutineContext.Element
