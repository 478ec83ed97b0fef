// Stand-in for the PubMatic SDK's POBCacheManager: the profile result callback this app calls.
package com.pubmatic.sdk.common.cache

import android.content.Context

class POBCacheManager {
    var profileLoaded = false

    interface ProfileResultListener {
        fun onProfileResult(success: Boolean)
    }

    companion object {
        @JvmStatic
        fun b(manager: POBCacheManager?, context: Context?, success: Boolean) {
            manager?.profileLoaded = success
        }
    }
}
