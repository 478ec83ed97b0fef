package com.calnebex.zenrotro.activities

import com.calnebex.zenrotro.ext.ZenroTroActivity

/**
 * The promocodes screen, opened from the about screen. Its layout is not in the source, so it has
 * no views: the device id label is absent and the loading state shows nothing.
 */
class PromocodesActivity : ZenroTroActivity() {

    /** The device id the codes are tied to; null until it is known. */
    var deviceId: String? = null

    /** The label showing the device id; null, as the screen has no layout. */
    val codeLabel2: Lazy<Any?> = lazy { null }

    /** Turns loading on or off after delayMs; without a progress view nothing is shown. */
    fun setLoading(delayMs: Long, loading: Boolean) {
    }
}
