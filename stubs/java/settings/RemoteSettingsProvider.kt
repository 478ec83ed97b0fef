// Stand-in for Firebase Sessions' RemoteSettings: only the members this app calls; nothing is fetched.
package settings

import installations.InstallationsSource
import sessions.ApplicationDetails
import sessions.TimeSource

class RemoteSettingsProvider(
    val timeSource: TimeSource,
    val installations: InstallationsSource,
    val appDetails: ApplicationDetails,
    val fetcher: SettingsFetcher,
    val cacheStore: SettingsCacheStore,
)
