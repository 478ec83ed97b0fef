// Stand-in for Crashlytics' core controller: only the members this app calls; reports are logged, never sent.
package crashreports

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference

class CrashController {
    val metadata = Metadata()
    var crashHandler: CrashHandler? = null
    val reporter = Reporter()
    private val flags = HashMap<String, Boolean>()
    private var sessionId: String? = null

    /**
     * Always null here, since nothing sets sessionId; Crashlytics returns the open session's id
     * once a session has started.
     */
    fun currentSessionId(): String? = sessionId

    fun recordFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    class Metadata {
        val userIdRef = AtomicMarkableReference<String?>(null, false)
        var workers: Any? = null
    }

    class CrashHandler {
        val isHandlingCrash = AtomicBoolean(false)
    }

    class Reporter {
        fun persistNonFatal(throwable: Throwable, thread: Thread, type: String, event: Any?, includeAll: Boolean) {
            Log.w("FirebaseCrashlytics", "Non-fatal $type on ${thread.name}", throwable)
        }
    }
}
