// Stand-in for the Moloco SDK's bid token service: fetching does nothing network-wise.
package com.moloco.sdk.internal.services.bidtoken

import android.util.Log
import kotlin.coroutines.Continuation

class a0_2 {
    fun a(source: Any?, force: Boolean, wait: Boolean, continuation: Continuation<*>): Any? = Unit

    companion object {
        @JvmStatic
        fun d(msg: String) {
            Log.d("BidTokenService", msg)
        }
    }
}
