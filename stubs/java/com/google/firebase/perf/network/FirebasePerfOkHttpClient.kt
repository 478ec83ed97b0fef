// Stand-in for Firebase Performance's OkHttp wrapper: runs the call unmeasured.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

class FirebasePerfOkHttpClient {
    companion object {
        @JvmStatic
        fun execute(call: Call): Response = call.execute()
    }
}
