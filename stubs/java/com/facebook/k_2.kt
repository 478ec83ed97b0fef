// Stand-in for the Facebook SDK's core facade (obfuscated k_2): application context and app id. The SDK is never initialized here.
package com.facebook

import android.content.Context

class k_2 {
    companion object {
        @JvmStatic
        fun a(): Context = throw IllegalStateException("The Facebook SDK has not been initialized")

        @JvmStatic
        fun b(): String = ""

        @JvmStatic
        fun c(): java.util.concurrent.Executor = java.util.concurrent.Executors.newSingleThreadExecutor()
    }
}
