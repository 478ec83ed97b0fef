// Stand-in for the Facebook SDK's app events logger (obfuscated k_2): logs events and sends nothing.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.concurrent.ScheduledThreadPoolExecutor

class k_2(context: Context, applicationId: String?) {
    fun g(parameters: Bundle?, eventName: String) = d(parameters, eventName)

    fun d(parameters: Bundle?, eventName: String) {
        Log.d("FacebookAppEvents", "$eventName $parameters")
    }

    companion object {
        private val lock = Any()

        @JvmField
        var d: ScheduledThreadPoolExecutor? = null

        @JvmField
        var g: Boolean = false

        @JvmStatic
        fun c(): Any = lock

        @JvmStatic
        fun b(): ScheduledThreadPoolExecutor? = d
    }
}
