// Stand-in for a listenable pending future: only the members this app calls.
package pending

import java.util.concurrent.Executor
import java.util.concurrent.Future

interface PendingResult : Future<Any?> {
    fun addListener(listener: Runnable, executor: Executor)
}
