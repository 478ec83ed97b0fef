// Stand-in for WorkManager's retry result (androidx.work.n_2, renamed by R8).
package androidx.work

class n_2 : ListenableWorker.Result()
