// Stand-in for AndroidX ActivityRecreator's lifecycle check callbacks for one activity.
package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleWrapper(@JvmField var currentlyRecreatingActivity: Activity?) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var destroyed = false

    @JvmField
    var currentlyRecreatingToken: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Empty in this stub; AndroidX records here that the recreating activity has started.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === currentlyRecreatingActivity) {
            currentlyRecreatingActivity = null
            destroyed = true
        }
    }
}
