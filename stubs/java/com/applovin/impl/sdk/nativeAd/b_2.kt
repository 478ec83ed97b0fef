// Stand-in for an obfuscated AppLovin native ad loader (com.applovin.impl.sdk.nativeAd.b_2): only the members this app calls.
package com.applovin.impl.sdk.nativeAd

open class b_2 {
    companion object {
        @JvmStatic
        fun e(loader: b_2?, ad: AppLovinNativeAdImpl?) {}
    }
}
