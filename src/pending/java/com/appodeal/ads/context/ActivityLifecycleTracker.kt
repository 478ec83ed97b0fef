/*
 * Records a breadcrumb for each activity lifecycle callback except save-instance-state, and keeps
 * the current activity in the shared LoadState. A resume stores a weak reference to the activity
 * in states.activityRef and hands it to activitySink and stateSink. A pause or destroy clears that
 * slot only when it belongs to the same activity, and always emits its own state event.
 * Configuration changes are passed to stateSink, and low-memory callbacks are ignored.
 */
package com.appodeal.ads.context

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import app.bridge.LoadState
import com.appodeal.ads.analytics.breadcrumbs.Breadcrumb
import com.appodeal.ads.analytics.breadcrumbs.Breadcrumbs
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.lang.ref.WeakReference

class ActivityLifecycleTracker(
    val states: LoadState
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Breadcrumbs.record {
            it.createActivityLifecycle(activity, Breadcrumb.ActivityLifecycle.Type.CREATED)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Breadcrumbs.record {
            it.createActivityLifecycle(activity, Breadcrumb.ActivityLifecycle.Type.STARTED)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Breadcrumbs.record {
            it.createActivityLifecycle(activity, Breadcrumb.ActivityLifecycle.Type.RESUMED)
        }
        // One weak reference is shared by activityRef and both sinks, so keeping it does not stop
        // the activity from being garbage collected.
        val activityRef = WeakReference(activity)
        states.activityRef = activityRef
        states.activitySink.A(activityRef)
        states.stateSink.A(ActivityProvider.State.Resumed(activityRef))
    }

    override fun onActivityPaused(activity: Activity) {
        Breadcrumbs.record {
            it.createActivityLifecycle(activity, Breadcrumb.ActivityLifecycle.Type.PAUSED)
        }
        // This clears only when the paused activity is the one last resumed. If activity B resumed
        // before A's pause arrives, B stays current. A collected reference yields null, so it
        // never matches.
        if (states.activityRef?.get() == activity) {
            // The sink gets an empty WeakReference, not null.
            states.activitySink.A(WeakReference(null))
            states.activityRef = null
        }
        // This is sent for every paused activity, current or not.
        states.stateSink.A(ActivityProvider.State.Paused(WeakReference(activity)))
    }

    override fun onActivityStopped(activity: Activity) {
        Breadcrumbs.record {
            it.createActivityLifecycle(activity, Breadcrumb.ActivityLifecycle.Type.STOPPED)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        Breadcrumbs.record {
            it.createActivityLifecycle(
                activity,
                Breadcrumb.ActivityLifecycle.Type.DESTROYED
            )
        }
        // Same match as on pause, so destroying a background activity leaves the current one in
        // place.
        if (states.activityRef?.get() == activity) {
            states.activitySink.A(WeakReference(null))
            states.activityRef = null
        }
        states.stateSink.A(ActivityProvider.State.Destroyed(WeakReference(activity)))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        states.stateSink.A(ActivityProvider.State.ConfigurationChanged(newConfig))
    }

    override fun onLowMemory() {
        // no-op
    }
}
