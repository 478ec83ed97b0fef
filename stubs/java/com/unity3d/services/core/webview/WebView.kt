// Stand-in for the Unity Ads SDK's WebView: only the insets handler this app calls.
package com.unity3d.services.core.webview

import android.view.View
import androidx.core.view.WindowInsetsCompat

open class WebView {
    companion object {
        @JvmStatic
        fun a(webView: WebView, view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
