// Stand-in for the Appodeal SDK's obfuscated analytics services handler (com.appodeal.ads.services.i): sends nothing.
package com.appodeal.ads.services

import android.util.Log
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.revenue.RevenueInfo
import kotlin.coroutines.Continuation

class i {
    fun b(revenueInfo: RevenueInfo, continuation: Continuation<*>): Any? {
        Log.d("Appodeal", "Ad revenue: ${revenueInfo.revenue}")
        return Unit
    }

    /** Validates an in-app purchase: sends nothing, so the callback never hears of a validation. */
    fun a(purchase: InAppPurchase, callback: InAppPurchaseValidateCallback, handler: Any?): Any? {
        Log.d("Appodeal", "Purchase validation skipped: $purchase")
        return Unit
    }
}
