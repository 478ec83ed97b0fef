// Stand-in for WorkManager's CoroutineWorker: only the members this app calls.
package androidx.work

abstract class CoroutineWorker : ListenableWorker() {
    /** Receives the outcome of doWork, or its failure. */
    @JvmField
    val future = Future()

    abstract suspend fun doWork(): Result

    /** WorkManager's default: a worker that runs in the foreground must override this. */
    open suspend fun getForegroundInfo(): Any = throw IllegalStateException("Not implemented")

    /** A result slot that keeps the first value or failure it is given. */
    class Future {
        @Volatile
        var value: Any? = null
            private set

        @Volatile
        var failure: Throwable? = null
            private set

        fun set(result: Any?): Boolean {
            if (value != null || failure != null) return false
            value = result
            return true
        }

        fun setException(throwable: Throwable): Boolean {
            if (value != null || failure != null) return false
            failure = throwable
            return true
        }
    }
}
