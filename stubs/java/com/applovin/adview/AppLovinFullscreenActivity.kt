// Stand-in for AppLovin's fullscreen ad activity: only the members this app calls.
package com.applovin.adview

import android.app.Activity
import com.applovin.impl.h2_2

open class AppLovinFullscreenActivity : Activity() {
    companion object {
        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity?, presenter: h2_2?) {}

        @JvmStatic
        fun b(activity: AppLovinFullscreenActivity?) {
            activity?.finish()
        }

        @JvmStatic
        fun c(activity: AppLovinFullscreenActivity?, delayMillis: Long?) {}
    }
}
