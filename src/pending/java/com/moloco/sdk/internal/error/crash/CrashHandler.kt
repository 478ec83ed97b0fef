package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.Acm
import com.moloco.sdk.acm.AcmEvent
import com.moloco.sdk.internal.MolocoLogger

import kotlin.system.exitProcess

/**
 * Crash handler to detect app crash, send logs and ACM.
 *
 * @property crashHandlerService service holding the crash filters
 * @property previousHandler handler to call after this one
 *
 * After we handled crash, we invoke previous handler or stopping the app.
 */
internal class CrashHandler(
    private val crashHandlerService: CrashHandlerService,
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    /**
     * Every crash is passed on after logging, so only SDK crashes are recorded as an event; app
     * crashes are just logged.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Report an SDK crash when any filter finds the SDK in the stacktrace
        if (crashHandlerService.filters.any { filter -> filter.isSdkCrash(ex) }) {
            Acm.recordEvent(AcmEvent("crash_detected"))
            MolocoLogger.error("ErrorReportingApi", "SDK Crashed", ex)
        } else {
            MolocoLogger.error("CrashHandlerService", "App Crashed")
        }

        // Propagate the exception to the previous handler or stop the process
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex)
        } else {
            // With no previous handler nothing else ends the process, so it exits here with status
            // 2.
            exitProcess(2)
        }
    }
}
