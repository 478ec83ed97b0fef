// Stand-in for the HyBid SDK's SessionImpressionPrefs: session impression counts kept in shared preferences.
package net.pubnative.lite.sdk.prefs

import android.content.Context

class SessionImpressionPrefs(context: Context) {
    private val preferences = context.getSharedPreferences("session_impression_prefs", Context.MODE_PRIVATE)

    fun nukePrefs() {
        preferences.edit().clear().apply()
    }
}
