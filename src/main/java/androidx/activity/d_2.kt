package androidx.activity

import app.pack.PacksList
import app.pack.SettingsStore
import com.calnebex.zenrotro.ext.PackBase
import services.AppServices

/**
 * A deferred lookup; [kind] picks which value it computes from [target].
 */
class d_2(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // The last calendar pack the user saw, null when none is stored.
        21 -> (target as SettingsStore).seenCalendarPackName?.let { AppServices.packs().findPack(it) }
        // A pack list's refresh: its listeners run when the refresh changed it.
        20 -> (target as PacksList).let { if (it.refreshStyles()) it.updateCallback.run() }
        // The native pack's row count.
        25 -> PackBase.nativeRowCount()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
