// Stand-in for Crashlytics' analytics event receiver interface: only the members this app calls.
package events

import android.os.Bundle

interface EventReceiver {
    fun onEvent(name: String, params: Bundle)
}
