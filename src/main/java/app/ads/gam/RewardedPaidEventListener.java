/*
 * Receives paid-event callbacks for a rewarded ad and forwards each AdValue to the owning
 * GamRewardedAd through its post method, not handling it inline.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final GamRewardedAd owner;

    public RewardedPaidEventListener(GamRewardedAd gamRewardedAd) {
        this.owner = gamRewardedAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        this.owner.post(new net.pubnative.lite.sdk.viewability.a_2(29, this, adValue));
    }
}
