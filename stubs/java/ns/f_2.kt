// Stand-in for kotlin's CoroutineContext.Element (renamed by R8).
package ns

import kotlin.coroutines.CoroutineContext

typealias f_2 = CoroutineContext.Element
