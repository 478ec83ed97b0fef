/*
 * Connects the Google Mobile Ads SDK to the network adapter framework. isAvailable decides whether
 * the network can be used on this device, initialize starts the SDK, and getVersion reports the
 * linked SDK version. createAd builds the banner, interstitial or rewarded object for a requested
 * format.
 */
package app.ads.gam;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import ads.waterfall.NetworkAd;
import ads.waterfall.PackRow;

import app.adapter.MultiDelegate;

import network.NetworkAdapter;

import versioning.Version;

public final class GamAdapter extends NetworkAdapter {

    public GamAdapter(int classId, Version version) {
        super(classId, version);
    }

    @Override
    public final boolean isAvailable(Context context) {
        // Requires a GAM application id in the manifest and the GAM SDK on the classpath
        boolean hasAppId;
        try {
            // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in. Any
            // lookup error, such as the package not being found, counts as having no app id.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                hasAppId = !TextUtils.isEmpty(metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
            } else {
                hasAppId = false;
            }
        } catch (Exception e) {
            hasAppId = false;
        }
        if (hasAppId) {
            int sdkPresent = 0;
            try {
                // Reading a static member forces AdManagerAdView to load. If the SDK classes are
                // absent, a LinkageError is caught and sdkPresent stays 0. The value read is not
                // used.
                int probe = AdManagerAdView.a;
                sdkPresent = 1;
            } catch (Exception | LinkageError e) {
            }
            if (sdkPresent != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Banner and Banner_320x50 both get BANNER, Banner_728x90 gets LEADERBOARD and Banner_300x250
     * gets MEDIUM_RECTANGLE. All three interstitial formats share GamInterstitialAd, and all three
     * rewarded formats share GamRewardedAd. Any other format returns null, which callers must
     * handle.
     */
    @Override
    public final NetworkAd createAd(com.appodeal.ads.adapters.iab.utils.c_2 utils, PackRow packRow, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, MultiDelegate multiDelegate) {
        switch (adsFormat) {
            case Banner:
            case Banner_320x50:
                return new GamBannerAd(utils, packRow, adsFormat, adUnit, multiDelegate, AdSize.BANNER);
            case Banner_728x90:
                return new GamBannerAd(utils, packRow, adsFormat, adUnit, multiDelegate, AdSize.LEADERBOARD);
            case Banner_300x250:
                return new GamBannerAd(utils, packRow, adsFormat, adUnit, multiDelegate, AdSize.MEDIUM_RECTANGLE);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new GamInterstitialAd(utils, packRow, adsFormat, adUnit, multiDelegate);
            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new GamRewardedAd(utils, packRow, adsFormat, adUnit, multiDelegate);
            default:
                return null;
        }
    }

    /**
     * Read from the SDK at call time; its major, minor and micro parts map one-to-one onto
     * Version.
     */
    @Override
    public final Version getVersion() {
        VersionInfo version = MobileAds.getVersion();
        return new Version(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion());
    }

    /**
     * Nothing here waits for SDK initialisation to finish, since no completion listener is passed.
     */
    @Override
    public final void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
