// Stand-in for AppLovin MAX's Google Ad Manager adapter: the rewarded-ad reward callback this app calls.
package com.applovin.mediation.adapters

import com.google.android.gms.ads.rewarded.RewardItem

class GoogleAdManagerMediationAdapter {
    var hasGrantedReward = false

    companion object {
        @JvmStatic
        fun a(adapter: GoogleAdManagerMediationAdapter?, adUnitId: String?, item: RewardItem) {
            adapter?.hasGrantedReward = true
        }
    }
}
