// Stand-in for WorkManager's ListenableWorker: only the members this app calls.
package androidx.work

abstract class ListenableWorker {
    /** The outcome of one run of the work. */
    abstract class Result
}
