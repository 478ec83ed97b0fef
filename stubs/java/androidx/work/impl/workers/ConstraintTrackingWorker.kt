// Stand-in for WorkManager's ConstraintTrackingWorker (fields renamed by R8): its lock, unmet-constraints flag and result future.
package androidx.work.impl.workers

import futures.WorkFuture

class ConstraintTrackingWorker {
    @JvmField
    val b = Any()

    @JvmField
    var c = false

    @JvmField
    val d = WorkFuture()
}
