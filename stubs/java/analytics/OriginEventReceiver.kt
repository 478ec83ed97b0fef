// Stand-in for Crashlytics' analytics receiver for events of origin "clx": only the members this app calls.
package analytics

import android.os.Bundle
import android.util.Log
import events.EventReceiver

open class OriginEventReceiver : EventReceiver {
    override fun onEvent(name: String, params: Bundle) {
        Log.d("FirebaseCrashlytics", "Crashlytics origin event: $name $params")
    }
}
