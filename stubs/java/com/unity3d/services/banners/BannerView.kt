// Stand-in for the Unity Ads SDK's BannerView: an empty banner that loads nothing.
package com.unity3d.services.banners

import android.content.Context
import android.widget.RelativeLayout

open class BannerView(context: Context, val placementId: String, val size: UnityBannerSize) : RelativeLayout(context) {
    private var listener: Any? = null

    fun setListener(listener: Any?) {
        this.listener = listener
    }

    fun load() {}
}
