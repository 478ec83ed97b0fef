package he

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ya.d_2

/** ANR watchdog listener; kind 18 (startup) records the frozen main thread as a non-fatal. */
class c_2(private val kind: Int) : d_2.Listener {
    override fun onAppNotResponding(error: Error) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
