// Stand-in for the Appodeal Bidon mediation AdMob rewarded ad: only used as a type here.
package com.appodeal.ads.adapters.bidonmediation.rewarded

open class AdmobRewardedImpl
