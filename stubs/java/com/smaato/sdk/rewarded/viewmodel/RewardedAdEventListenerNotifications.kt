// Stand-in for the Smaato rewarded SDK's listener notifications: logs the error it is handed.
package com.smaato.sdk.rewarded.viewmodel

import android.util.Log
import com.smaato.sdk.rewarded.EventListener

class RewardedAdEventListenerNotifications {
    companion object {
        @JvmStatic
        fun m(listener: EventListener, notifications: RewardedAdEventListenerNotifications, error: Throwable) {
            Log.w("SmaatoRewarded", "listener failed", error)
        }
    }
}
