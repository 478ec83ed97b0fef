// Stand-in for the Appodeal Bidon mediation AdMob interstitial: only used as a type here.
package com.appodeal.ads.adapters.bidonmediation.interstitial

open class AdmobInterstitialImpl
