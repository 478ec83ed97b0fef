// Stand-in for Crashlytics' breadcrumb receiver for analytics events (renamed into this package): only the members this app calls.
package io.bidmachine

import android.os.Bundle
import android.util.Log
import events.EventReceiver

open class f_2 : EventReceiver {
    override fun onEvent(name: String, params: Bundle) {
        Log.d("FirebaseCrashlytics", "Breadcrumb event: $name $params")
    }
}
