// Stand-in for kotlinx.coroutines.flow's FlowKt (renamed by R8): launchIn.
package mt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

object x0_2 {
    @JvmStatic
    fun v(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
