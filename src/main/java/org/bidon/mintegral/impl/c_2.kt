package org.bidon.mintegral.impl

import android.util.Log
import app.seekbar.SeekBarCallback
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.PromocodesCallback
import services.AppServices

/**
 * The app's one-argument functions, picked by [kind]. Kind 21 takes the device id when the network
 * comes back, kinds 22 and 23 are the render screen's seek bar callbacks, kinds 24 and 25 are
 * search-result sort keys (false and smaller sort first); kind 28 is the settings store's
 * corruption handler.
 */
class c_2(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        // The promocodes this device has received are sent again, so their products are granted
        // again (a grant lasts until the store's answer replaces it).
        21 -> (arg as String?)?.let { device ->
            AppServices.settings().receivedPromocodes.forEach {
                AppServices.api().service.redeemPromo(device, it).enqueue(PromocodesCallback())
            }
        }
        // The render screen's seek bar follows and seeks the player like a player item's
        22 -> SeekBarCallback(2).invoke(arg)
        23 -> SeekBarCallback(3).invoke(arg)
        // Search results: packs that can be played now come before expired ones
        24 -> (arg as PackContext).checkExpired()
        // Search results: by name, last of all keys
        25 -> (arg as PackContext).name
        // The stored settings could not be read: they start again from their defaults
        28 -> {
            Log.w("SettingsStore", "Corrupted settings replaced with defaults", arg as Throwable?)
            null
        }
        else -> null
    }
}
