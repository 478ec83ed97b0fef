// Stand-in for Crashlytics' worker queues: only the members this app calls.
package crashworkers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashWorkers {
    val diskWrite: ExecutorService = Executors.newSingleThreadExecutor()
}
