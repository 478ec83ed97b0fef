package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.appevents.m_2
import com.facebook.internal.y_2
import app.fensatix.FensaTixHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import app.dispatch5.IndexedTaskRunnable

/**
 * Reports "not responding" errors of this process, once per distinct
 * main-thread stack trace.
 */
object AnrDetector {

    @JvmField
    val uid: Int = Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStackTrace: String = ""

    @JvmField
    val cache = IndexedTaskRunnable(10)

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        // Any Throwable from the scan goes to FensaTixHelper rather than to the caller.
        if (FensaTixHelper.isCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // processesInErrorState returns null when no process is in an error state, and the
            // scan then ends at once.
            for (value in manager.processesInErrorState ?: return) {
                if (value.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && value.uid == uid) {
                    val thread = Looper.getMainLooper().thread
                    val stackTrace = JSONArray().apply {
                        for (stackTraceElement in thread.stackTrace) {
                            this.put("$stackTraceElement")
                        }
                    }.toString()

                    // Report only a trace that differs from the last one and is caused by the SDK.
                    if (stackTrace != lastStackTrace && y_2.Q(thread)) {
                        // The trace is stored before the report is sent, so the same main-thread
                        // stack seen on later scans is not reported twice. Only the last trace is
                        // kept, so an earlier one that comes back is reported again.
                        lastStackTrace = stackTrace
                        m_2.k(value.shortMsg, stackTrace).b()
                    }
                }
            }
        } catch (e: Throwable) {
            FensaTixHelper.handleThrowable(AnrDetector::class.java, e)
        }
    }
}
