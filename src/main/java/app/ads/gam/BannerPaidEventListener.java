/*
 * Receives paid-event callbacks from a banner view and hands each AdValue to the owning
 * GamBannerAd through its post method, rather than handling it inline.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final GamBannerAd owner;

    public BannerPaidEventListener(GamBannerAd gamBannerAd) {
        this.owner = gamBannerAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        this.owner.post(new net.pubnative.lite.sdk.viewability.a_2(23, this, adValue));
    }
}
