/*
 * Receives paid-event callbacks for an interstitial and forwards each AdValue to the owning
 * GamInterstitialAd through its post method, not handling it in the callback itself.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class InterstitialPaidEventListener implements OnPaidEventListener {
    public final GamInterstitialAd owner;

    public InterstitialPaidEventListener(GamInterstitialAd gamInterstitialAd) {
        this.owner = gamInterstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        this.owner.post(new net.pubnative.lite.sdk.viewability.a_2(26, this, adValue));
    }
}
