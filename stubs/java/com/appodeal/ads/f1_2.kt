// Stand-in for the Appodeal SDK's obfuscated internal facade (com.appodeal.ads.f1_2): only the members this app uses.
package com.appodeal.ads

import android.content.Context
import android.util.Log
import com.appodeal.ads.revenue.AdRevenueCallbacks

object f1_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var e: AdRevenueCallbacks? = null

    @JvmField
    val d: Lazy<Any?> = lazy { x3_2() }

    @JvmField
    val l: Lazy<(String?, String?) -> Double?> = lazy { { price: String?, _: String? -> price?.toDoubleOrNull() } }

    @JvmStatic
    fun c(context: Context, amount: Double, currency: String?) {
        Log.d("Appodeal", "In-app purchase: $amount $currency")
    }
}
