// Stand-in for an obfuscated AppLovin ad web view controller (com.applovin.impl.adview.a_2): only the members this app calls.
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

open class a_2 {
    companion object {
        @JvmStatic
        fun a(controller: a_2?, event: MotionEvent?) {}

        @JvmStatic
        fun t(controller: a_2?, webView: WebView?) {}

        @JvmStatic
        fun p(controller: a_2?, ad: AppLovinAd?) {}
    }
}
