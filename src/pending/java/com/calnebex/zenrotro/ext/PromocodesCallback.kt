package com.calnebex.zenrotro.ext

import androidx.annotation.CallSuper
import com.calnebex.zenrotro.ZenroTro
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class PromocodesCallback: Callback<ResponseBody> {

    @CallSuper
    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        e.printStackTrace()
    }

    final override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        response.body().use { body ->
            onResult(body?.string()?.trimIndent())
        }
    }

    @CallSuper
    open fun onResult(string: String?) {
        if (string.isNullOrEmpty()) return

        string.split(",")
            .forEach {
                ZenroTro.billing.addPurchaseProduct(it)
            }
    }
}
