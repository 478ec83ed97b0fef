/*
 * Wraps a previous uncaught-exception handler. On a crash it scans the throwable and its causes
 * for a stack frame accepted by y_2.N and reports the original throwable at most once. It then
 * hands the throwable to the wrapped handler whenever one is set.
 */
package app.crashreport

import com.facebook.appevents.j_2
import com.facebook.appevents.m_2
import com.facebook.internal.y_2
import report.ReportType

class CrashReportHandler(@JvmField val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var current: Throwable? = throwable
        var previous: Throwable? = null
        // Walks the cause chain and reports the crash once if any frame matches
        outer@ while (current != null && current !== previous) {
            for (stackTraceElement in current.stackTrace) {
                if (y_2.N(stackTraceElement)) {
                    j_2.t(throwable)
                    m_2.l(throwable, ReportType.CrashReport).b()
                    break@outer
                }
            }
            previous = current
            current = current.cause
        }
        // Delegation happens whether or not a report was made.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmField
        var instance: CrashReportHandler? = null
    }
}
