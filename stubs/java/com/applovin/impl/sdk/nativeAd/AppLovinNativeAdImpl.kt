// Stand-in for AppLovin's native ad implementation: only used as a type here.
package com.applovin.impl.sdk.nativeAd

open class AppLovinNativeAdImpl
