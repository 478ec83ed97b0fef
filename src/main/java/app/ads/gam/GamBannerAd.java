/*
 * Loads and owns one Ad Manager banner view of a size fixed at construction. load builds the view,
 * wires the ad and paid-event listeners, then requests the ad. destroy tears the view down and
 * drops it so the instance can be released.
 */
package app.ads.gam;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import ads.waterfall.BannerNetworkAd;
import ads.waterfall.LoadCallback;
import ads.waterfall.PackRow;

import app.adapter.MultiDelegate;

public final class GamBannerAd extends BannerNetworkAd {
    public AdManagerAdView adView;
    /**
     * GamAdapter maps banner formats to BANNER, LEADERBOARD or MEDIUM_RECTANGLE here.
     */
    public final AdSize adSize;

    public GamBannerAd(com.appodeal.ads.adapters.iab.utils.c_2 utils, PackRow packRow, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, MultiDelegate multiDelegate, AdSize adSize) {
        super(utils, packRow, adsFormat, adUnit, multiDelegate);
        this.adSize = adSize;
    }

    /**
     * Clearing the paid listener first stops late revenue callbacks from reaching this object.
     * Nulling the field makes a repeated call do nothing.
     */
    @Override
    public final void destroy() {
        AdManagerAdView adManagerAdView = this.adView;
        if (adManagerAdView != null) {
            adManagerAdView.setOnPaidEventListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }

    /**
     * The listeners and the size are all set before loadAd, so no early event is lost. The -1
     * values are MATCH_PARENT for both width and height.
     */
    @Override
    public final void load(Context context, LoadCallback loadCallback) {
        this.adView = new AdManagerAdView(context);
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adView.setAdUnitId(this.adUnit.getAdUnitId());
        this.adView.setAdListener(new com.appodeal.ads.adapters.admobmediation.mrec.a_2(5, this, loadCallback));
        this.adView.setOnPaidEventListener(new BannerPaidEventListener(this));
        this.adView.setAdSize(this.adSize);
        this.adView.loadAd(AdUtils.buildRequest(this.adUnit));
    }

    /**
     * Null before load and after destroy.
     */
    @Override
    public final AdManagerAdView getAdView() {
        return this.adView;
    }
}
