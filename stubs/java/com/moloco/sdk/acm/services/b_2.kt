// Stand-in for the Moloco SDK's metrics logger.
package com.moloco.sdk.acm.services

import android.util.Log

object b_2 {
    @JvmStatic
    fun b(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
