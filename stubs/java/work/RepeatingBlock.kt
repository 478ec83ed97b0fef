// Stand-in for AndroidX Lifecycle's repeatOnLifecycle block type: the work restarted each time the lifecycle reaches the state.
package work

import kotlinx.coroutines.CoroutineScope

typealias RepeatingBlock = suspend CoroutineScope.() -> Unit
