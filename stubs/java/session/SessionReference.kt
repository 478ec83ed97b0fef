// Stand-in for a DRM session manager's pre-acquired session reference: only the members this app calls.
package session

import android.os.Looper

class SessionReference(val manager: Manager, val eventDispatcher: Any?) {
    var released = false
    var session: Any? = null

    interface Manager {
        val referenceCount: Int
        val playbackLooper: Looper?
        val references: MutableSet<Any?>
        fun acquireSession(looper: Looper, eventDispatcher: Any?, format: Any?, placeholder: Boolean): Any?
    }
}
