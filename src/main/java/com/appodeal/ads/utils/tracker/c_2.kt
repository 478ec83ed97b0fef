package com.appodeal.ads.utils.tracker

import app.billing.InAppProduct
import com.calnebex.zenrotro.ext.PackBase

/**
 * Lazy initializers without captured values; [kind] picks the value.
 */
class c_2(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // The two one-time support purchases.
        10 -> InAppProduct("support_10")
        11 -> InAppProduct("support")
        // Last show time of an interstitial before any show was stored: never shown.
        12 -> 0L
        // Number of rows the native pack engine supports.
        14 -> PackBase.nativeRowCount()
        else -> null
    }
}
