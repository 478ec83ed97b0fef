/*
 * Wraps one Ad Manager rewarded ad. load hands the SDK result to a callback built from this
 * instance and the LoadCallback. show displays the stored ad with a FullScreenCallback relaying
 * its events. destroy detaches both callbacks and drops the ad.
 */
package app.ads.gam;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import media.stream.AdStreamHelper;

import ads.waterfall.LoadCallback;
import ads.waterfall.PackRow;
import ads.waterfall.RewardedNetworkAd;
import ads.waterfall.ShowCallback;
import ads.waterfall.ShowListener;

import app.adapter.MultiDelegate;

import errors.AdapterError;

public final class GamRewardedAd extends RewardedNetworkAd {
    /**
     * Must be set before show can display anything; load does not assign it directly.
     */
    public RewardedAd rewardedAd;

    public GamRewardedAd(com.appodeal.ads.adapters.iab.utils.c_2 utils, PackRow packRow, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, MultiDelegate multiDelegate) {
        super(utils, packRow, adsFormat, adUnit, multiDelegate);
    }

    /**
     * Callbacks are cleared before the reference is dropped, so no event reaches this object
     * afterwards. A second call is a no-op.
     */
    @Override
    public final void destroy() {
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            this.rewardedAd.setOnPaidEventListener(null);
            this.rewardedAd = null;
        }
    }

    @Override
    public final void load(Context context, LoadCallback loadCallback) {
        RewardedAd.load(context, this.adUnit.getAdUnitId(), AdUtils.buildRequest(this.adUnit), new com.appodeal.ads.adapters.admobmediation.rewarded_video.a_2(this, loadCallback, 4));
    }

    /**
     * Returns early with an internal error when no ad is stored. Otherwise it installs the content
     * callback first, then shows with an AdStreamHelper as the reward listener.
     */
    @Override
    public final void show(Activity activity, ShowListener showListener) {
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd == null) {
            AdapterError error = AdapterError.internal("Internal GAM rewarded object is null or not loaded");
            ((ShowCallback) showListener).onShowFailed(error);
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenCallback(showListener, 0));
        this.rewardedAd.show(activity, new AdStreamHelper(5));
    }
}
