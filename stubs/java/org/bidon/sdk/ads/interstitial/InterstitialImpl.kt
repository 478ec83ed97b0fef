// Stand-in for the Bidon SDK's interstitial implementation.
package org.bidon.sdk.ads.interstitial

import android.app.Activity

class InterstitialImpl {
    companion object {
        @JvmStatic
        fun b(ad: InterstitialImpl, activity: Activity) {
        }
    }
}
