/*
 * Base for banner adapters: subclasses build the banner view for an activity, show it (reporting
 * success) or hide it, and destroy it.
 */
package ads;

import android.app.Activity;

import com.appodeal.ads.BannerView;
import com.appodeal.ads.n3_2;

public abstract class BannerAdapter extends n3_2 {

    public abstract void destroy();

    public abstract BannerView createBannerView(Activity activity);

    public abstract void hide(Activity activity);

    public abstract boolean showAndTrack(Activity activity);

    public abstract boolean show(Activity activity);

    public BannerAdapter(String name, String label) {
        super(name, label);
    }
}
