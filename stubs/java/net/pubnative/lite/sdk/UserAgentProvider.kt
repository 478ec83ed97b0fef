// Stand-in for the HyBid SDK's UserAgentProvider: reads the WebView user agent and keeps it.
package net.pubnative.lite.sdk

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebSettings

class UserAgentProvider {
    private var userAgent: String? = null

    companion object {
        @JvmStatic
        fun a(provider: UserAgentProvider, context: Context, preferences: SharedPreferences) {
            val userAgent = WebSettings.getDefaultUserAgent(context)
            provider.userAgent = userAgent
            preferences.edit().putString("user_agent", userAgent).apply()
        }
    }
}
