/*
 * Gives static entry points that mirror the LevelPlay banner view listener callbacks. Every method
 * ignores its arguments, including a listener that may be null, and returns without passing the
 * event on. @JvmStatic lets Java code call them as static methods.
 */
package ads.levelplay

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

// ----------------------------------------------------------
// File: ads/levelplay/BannerAdViewCallbacks.kt
// ----------------------------------------------------------
object BannerAdViewCallbacks {
    @JvmStatic
    fun onAdLoaded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op default
    }

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op default
    }

    /**
     * The extra LevelPlayAdError here is dropped along with the listener and ad info.
     */
    @JvmStatic
    fun onAdLoadFailed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        // No-op default
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op default
    }

    @JvmStatic
    fun onAdLeftApplication(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op default
    }

    @JvmStatic
    fun onAdExpanded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op default
    }
}
