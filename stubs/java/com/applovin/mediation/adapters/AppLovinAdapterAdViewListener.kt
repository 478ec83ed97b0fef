// Stand-in for AppLovin's MAX adapter ad view listener: only the members this app calls.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

open class AppLovinAdapterAdViewListener {
    companion object {
        @JvmStatic
        fun a(listener: AppLovinAdapterAdViewListener?, ad: AppLovinAd?) {}
    }
}
