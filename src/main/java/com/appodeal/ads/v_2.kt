package com.appodeal.ads

import api.ApiCallback
import com.calnebex.zenrotro.ZenroTro
import com.google.firebase.analytics.FirebaseAnalytics
import dv.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody
import services.AppServices

/**
 * The app's tasks launched in an activity's scope, picked by [kind]. Kind 11: asks the pack server
 * for the gifts sent to this device and keeps them with the received promocodes.
 */
class v_2(val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> fetchGifts()
        }
    }

    private suspend fun fetchGifts() {
        // The device is known to the server by its analytics instance id; without one there is
        // nothing to ask for.
        val deviceId = withContext(Dispatchers.IO) {
            FirebaseAnalytics.getInstance(ZenroTro.appContext).firebaseInstanceId
        } ?: return
        AppServices.api().service.fetchGifts(deviceId).enqueue(object : ApiCallback {
            // The answer is a comma-separated list of codes.
            override fun onResponse(call: e_2<ResponseBody>, response: Response) {
                if (!response.isSuccessful) return
                val codes = response.body?.string()?.trim()
                    ?.split(",")
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                if (codes.isNullOrEmpty()) return
                val settings = AppServices.settings()
                settings.receivedPromocodes = HashSet(settings.receivedPromocodes).apply { addAll(codes) }
            }

            // Without an answer the gifts are asked for again at the next start.
            override fun onFailure(call: e_2<ResponseBody>, error: Throwable) = Unit
        })
    }
}
