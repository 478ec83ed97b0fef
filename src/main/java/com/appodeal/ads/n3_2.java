package com.appodeal.ads;

import android.app.Activity;

import ads.BannerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import services.AppServices;

/**
 * Base of the app's ad placements (ads.AdAdapter, ads.BannerAdapter): the Appodeal placement
 * name, the label used in logs and analytics, and an optional load-result callback.
 */
public abstract class n3_2 {

    /** Placement name passed to Appodeal when showing. */
    public final String a;

    /** Label of this placement in logs and analytics events. */
    public final String placement;

    /** Gets true once the ad has loaded and false when loading failed. */
    public Function1<? super Boolean, Unit> loadCallback;

    public n3_2(String name, String label) {
        this.a = name;
        this.placement = label;
    }

    /**
     * The banner for the activity's screen, or null for premium users, who see no ads.
     */
    public static BannerAdapter create(Activity activity) {
        if (AppServices.isPremium()) {
            return null;
        }
        return AppServices.adManager().bannerFor(activity);
    }
}
