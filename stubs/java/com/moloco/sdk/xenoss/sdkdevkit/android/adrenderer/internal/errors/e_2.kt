// Stand-in for the Kotlin when-switch map over the Moloco WebView error codes: only the members this app calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

object e_2 {
    /** Position (from 1) of each d_2 constant, indexed by ordinal. */
    @JvmField
    val `$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`: IntArray =
        IntArray(d_2.values().size) { it + 1 }
}
