package androidx.activity

import app.pack.SettingsStore
import services.AppServices

/**
 * A deferred lookup; [kind] picks which value it computes from [target].
 */
class d_2(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // The last calendar pack the user saw, null when none is stored.
        21 -> (target as SettingsStore).seenCalendarPackName?.let { AppServices.packs().findPack(it) }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
