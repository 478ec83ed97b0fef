// Stand-in for a library's shared executor: only the members this app calls.
package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object SharedExecutor {
    @JvmField
    val INSTANCE: Executor = Executors.newCachedThreadPool()
}
