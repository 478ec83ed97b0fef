// Stand-in for Firebase Crashlytics' settings.
package config

import common.Flags

/**
 * Unlike Crashlytics' Settings, this carries no settings version or cache duration.
 */
class Config(
    val expiresAtMillis: Long,
    val session: ConfigAction,
    val flags: Flags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int
)
