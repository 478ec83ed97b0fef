/*
 * Static entry points for LevelPlay interstitial events: ready, shown, clicked and load failed.
 * Every method body is empty, so a call never invokes the nullable listener and has no effect on
 * the ad info or error it receives.
 */
package mediation.levelplay.listeners

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

object LevelPlayInterstitialEvents {
    @JvmStatic
    fun onAdReady(
        listener: LevelPlayInterstitialAdListener?,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdShown(listener: LevelPlayInterstitialAdListener?, levelPlayAdInfo: LevelPlayAdInfo) {

    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayInterstitialAdListener?, levelPlayAdInfo: LevelPlayAdInfo) {

    }

    @JvmStatic
    fun onAdLoadFailed(listener: LevelPlayInterstitialAdListener?, levelPlayAdError: LevelPlayAdError, levelPlayAdInfo: LevelPlayAdInfo) {

    }
}
