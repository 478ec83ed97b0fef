// Stand-in for Firebase Sessions' FirebaseSessions entry object: only the members this app calls; it sends nothing.
package sessions

import installations.InstallationsSource
import kotlin.coroutines.CoroutineContext
import settings.SettingsStore

class SessionLifecycle(
    val app: Any?,
    val installations: InstallationsSource,
    val settingsStore: SettingsStore,
    val eventSender: SessionEventSender,
    val backgroundContext: CoroutineContext,
)
