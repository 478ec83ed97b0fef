// Stand-in for Crashlytics' controller as the report sender sees it: only the members this app calls; nothing is sent.
package crashes

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors as JdkExecutors

class CrashController {
    val reportManager = ReportManager()
    val executors = Executors()

    class ReportManager {
        fun sendReports(settings: Any?, executor: Executor): Task<Void?> = Tasks.forResult(null)
    }

    class Executors {
        val common: Executor = JdkExecutors.newSingleThreadExecutor()
    }

    companion object {
        @JvmStatic
        fun submitAllReports(controller: CrashController): Task<Void?> = Tasks.forResult(null)
    }
}
