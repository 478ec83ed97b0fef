/*
 * Drives the Appodeal banner for one placement, whose name is passed as both constructor
 * arguments. Creating the view registers bannerCallbacks with Appodeal and sets the static active
 * flag. destroy sets the same flag, clears the callbacks and destroys the banner. Every show and
 * hide logs an analytics event that carries the placement.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.calnebex.zenrotro.ZenroTro;

import analytics.AnalyticsLogger;
import app.bridge.CallbackBridge;
import services.AppServices;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppodealBannerAdapter extends BannerAdapter {

    /**
     * Shared by all instances. Both createBannerView and destroy set it to true, and nothing in
     * this class sets it back to false.
     */
    public static final AtomicBoolean active = new AtomicBoolean(false);
    public static final com.appodeal.ads.utils.reflection.a_2 reflectionMethod = new com.appodeal.ads.utils.reflection.a_2(23);
    public final CallbackBridge bannerCallbacks = new CallbackBridge(this, 22);

    public AppodealBannerAdapter(String name) {
        super(name, name);
    }

    @Override
    public final void destroy() {
        AppodealBannerAdapter.active.set(true);
        Context context = ZenroTro.appContext;
        AnalyticsLogger logger = AppServices.analytics();
        logger.getClass();
        logger.logPlacement(12, a);
        Appodeal.setBannerCallbacks(null);
        Appodeal.destroy(4);
    }

    @Override
    public final BannerView createBannerView(Activity activity) {
        AppodealBannerAdapter.active.set(true);
        Appodeal.setBannerCallbacks(bannerCallbacks);
        return Appodeal.getBannerView(activity);
    }

    @Override
    public final void hide(Activity activity) {
        Context context = ZenroTro.appContext;
        AnalyticsLogger analyticsLogger = AppServices.analytics();
        analyticsLogger.getClass();
        analyticsLogger.logPlacement(10, a);
        Appodeal.hide(activity, 64);
    }

    @Override
    public final boolean showAndTrack(Activity activity) {
        // show already logs its own event, so a single showAndTrack call produces two events with
        // the same placement and result.
        boolean show = show(activity);
        Context context = ZenroTro.appContext;
        AnalyticsLogger logger = AppServices.analytics();
        logger.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("placement", a);
        bundle.putBoolean("result", show);
        logger.logEvent(11, bundle);
        return show;
    }

    @Override
    public final boolean show(Activity activity) {
        String name = a;
        boolean show = Appodeal.show(activity, 64, name);
        Context context = ZenroTro.appContext;
        AnalyticsLogger logger = AppServices.analytics();
        logger.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("placement", name);
        bundle.putBoolean("result", show);
        logger.logEvent(9, bundle);
        return show;
    }
}
