// Stand-in for Google Mobile Ads' BaseAdView: a banner view that loads an always-filled empty ad.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Loading ignores the request and fires loaded, then impression, at once; Google's loads
 * asynchronously and can fail.
 */
abstract class BaseAdView(context: Context) : FrameLayout(context) {
    var responseInfo: ResponseInfo? = null
        private set
    private var adListener: AdListener? = null
    private var adUnitId: String? = null
    private var adSize: AdSize? = null
    private var onPaidEventListener: OnPaidEventListener? = null

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun loadAd(request: AdManagerAdRequest) {
        responseInfo = ResponseInfo()
        adListener?.onAdLoaded()
        adListener?.onAdImpression()
    }

    fun destroy() {
        adListener = null
        onPaidEventListener = null
    }
}
