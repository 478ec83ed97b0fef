// Stand-in for the Pangle SDK's PAGLoadListener (with its PAGErrorListener member): only the members this app calls.
package com.bytedance.sdk.openadsdk.api

interface PAGLoadListener<Ad> {
    fun onAdLoaded(ad: Ad)

    fun onError(code: Int, message: String)
}
