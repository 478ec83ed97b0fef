// Stand-in for the Appodeal ad SDK's ActivityProvider: its lifecycle callback and state types.
package com.appodeal.ads.modules.common.internal.context

import android.app.Activity
import android.content.res.Configuration
import java.lang.ref.WeakReference

interface ActivityProvider {
    interface LifecycleCallback {
        fun onActivityResumed(activity: Activity?)

        fun onActivityPaused(activity: Activity?)

        fun onActivityDestroyed(activity: Activity?)

        fun onAppConfigurationChanged(newConfig: Configuration)
    }

    sealed class State {
        class Resumed(val activity: WeakReference<Activity>) : State()

        class Paused(val activity: WeakReference<Activity>) : State()

        class Destroyed(val activity: WeakReference<Activity>) : State()

        class ConfigurationChanged(val newConfig: Configuration) : State()
    }
}
