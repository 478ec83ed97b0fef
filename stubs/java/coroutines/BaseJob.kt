// Stand-in for kotlinx.coroutines' JobSupport parent-handle field: only the members this app calls.
package coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class BaseJob {
    @Volatile
    @JvmField
    var parentHandle: Any? = null

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val parentHandleUpdater: AtomicReferenceFieldUpdater<Any, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(BaseJob::class.java, Any::class.java, "parentHandle")
                as AtomicReferenceFieldUpdater<Any, Any?>
    }
}
