/*
 * Wraps one Ad Manager interstitial. load starts an SDK load and sends the result to a callback
 * built from this instance and the LoadCallback. show displays the stored ad and relays its events
 * to the caller's listener through a FullScreenCallback. destroy drops the callbacks and the
 * reference.
 */
package app.ads.gam;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import ads.waterfall.InterstitialNetworkAd;
import ads.waterfall.LoadCallback;
import ads.waterfall.PackRow;
import ads.waterfall.ShowCallback;
import ads.waterfall.ShowListener;

import app.adapter.MultiDelegate;

import errors.AdapterError;

public final class GamInterstitialAd extends InterstitialNetworkAd {
    /**
     * Must be non-null for show to display anything; load does not assign it directly.
     */
    public AdManagerInterstitialAd interstitialAd;

    public GamInterstitialAd(com.appodeal.ads.adapters.iab.utils.c_2 utils, PackRow packRow, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, MultiDelegate multiDelegate) {
        super(utils, packRow, adsFormat, adUnit, multiDelegate);
    }

    /**
     * Clears both callbacks before dropping the reference, so a detached ad reports nothing
     * further. A repeated call does nothing.
     */
    @Override
    public final void destroy() {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            adManagerInterstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd.setOnPaidEventListener(null);
            this.interstitialAd = null;
        }
    }

    @Override
    public final void load(Context context, LoadCallback loadCallback) {
        AdManagerInterstitialAd.load(context, this.adUnit.getAdUnitId(), AdUtils.buildRequest(this.adUnit), new com.appodeal.ads.adapters.notsy.interstitial.a_2(4, this, loadCallback));
    }

    /**
     * The content callback is installed before show, so failure and dismissal events are not
     * missed. With no stored ad, the listener gets an internal error at once and nothing is
     * displayed. The listener must be a ShowCallback.
     */
    @Override
    public final void show(Activity activity, ShowListener showListener) {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(showListener, 0));
            this.interstitialAd.show(activity);
        } else {
            AdapterError error = AdapterError.internal("Internal GAM interstitial object is null or not loaded");
            ((ShowCallback) showListener).onShowFailed(error);
        }
    }
}
