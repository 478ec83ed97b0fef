package app.concurrent

import android.app.Application
import compat.ActivityLifecycleWrapper

/** Runs one of the small tasks posted around an activity relaunch, chosen by [kind], on [host] with [arg]. */
class TaskRunner(@JvmField val kind: Int, @JvmField val host: Any?, @JvmField val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The wrapper learns the token of the activity being relaunched.
            25 -> (host as ActivityLifecycleWrapper).currentlyRecreatingToken = arg
            // Once the relaunch has been queued, the wrapper is no longer needed.
            26 -> (host as Application).unregisterActivityLifecycleCallbacks(arg as ActivityLifecycleWrapper)
        }
    }
}
