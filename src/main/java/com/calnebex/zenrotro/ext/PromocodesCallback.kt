/*
 * Reads a successful API reply as a comma-separated list and registers each item as a purchase
 * product with the billing service. Failures only print their stack trace.
 */
package com.calnebex.zenrotro.ext

import androidx.annotation.CallSuper
import api.ApiCallback
import dv.e_2
import okhttp3.Response
import okhttp3.ResponseBody
import services.AppServices

open class PromocodesCallback: ApiCallback {

    @CallSuper
    override fun onFailure(call: e_2<ResponseBody>, e: Throwable) {
        e.printStackTrace()
    }

    final override fun onResponse(
        call: e_2<ResponseBody>,
        response: Response
    ) {
        // An error status brings no answer.
        response.takeIf { it.isSuccessful }?.body.use { body ->
            onResult(body?.string()?.trimIndent())
        }
    }

    @CallSuper
    open fun onResult(string: String?) {
        // An error status reaches here as null, and an empty body ends here too, so neither adds
        // anything.
        if (string.isNullOrEmpty()) return

        // Only the whole body is trimmed, so "a, b" registers "a" and " b".
        string.split(",")
            .forEach {
                AppServices.billing().addPurchaseProduct(it)
            }
    }
}
