// Stand-in for the Bidon SDK's rewarded implementation.
package org.bidon.sdk.ads.rewarded

import android.app.Activity

class RewardedImpl {
    companion object {
        @JvmStatic
        fun a(ad: RewardedImpl, activity: Activity) {
        }
    }
}
