// Stand-in for a merged Sentry scope callback (renamed by R8 into io.bidmachine): only the members this app calls.
package io.bidmachine

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class a0_2(val kind: Int, val target: Any?, val scope: Any?) : Runnable, Continuation<List<Task<*>>, Any?> {
    /** The scope's transaction step; the stand-in scope holds no transaction, so there is nothing to do. */
    override fun run() {
    }

    /** Realtime config: the step after a connection attempt; the stand-in made none, so there is nothing to finish. */
    override fun then(task: Task<List<Task<*>>>): Any? = null
}
