// Stand-in for the Unity Ads SDK's AndroidWebViewContainer: only the insets handler this app calls.
package com.unity3d.ads.adplayer

import android.view.View
import androidx.core.view.WindowInsetsCompat

open class AndroidWebViewContainer {
    companion object {
        @JvmStatic
        fun b(container: AndroidWebViewContainer, view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
