// Stand-in for AppLovin MAX's Google adapter: the rewarded-ad reward callback this app calls.
package com.applovin.mediation.adapters

import com.google.android.gms.ads.rewarded.RewardItem

class GoogleMediationAdapter {
    var hasGrantedReward = false

    companion object {
        @JvmStatic
        fun a(adapter: GoogleMediationAdapter?, adUnitId: String?, item: RewardItem) {
            adapter?.hasGrantedReward = true
        }
    }
}
