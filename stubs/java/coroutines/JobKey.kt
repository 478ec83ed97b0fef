// Stand-in for kotlinx.coroutines' Job context key: only the members this app calls.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object JobKey {
    @JvmField
    val INSTANCE: CoroutineContext.Key<Job> = Job
}
