// Stand-in for the Appodeal SDK's app lifecycle analytics events: only the members this app calls.
package com.appodeal.ads.analytics.models

sealed class AppEvent : Event {
    object Pause : AppEvent()

    object Resume : AppEvent()
}
