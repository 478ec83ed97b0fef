/*
 * Base for ad adapters that report whether an ad is loaded and show or hide it on an activity,
 * reporting back through a Function1.
 */
package ads;

import android.app.Activity;

import com.appodeal.ads.n3_2;

import kotlin.jvm.functions.Function1;

public abstract class AdAdapter extends n3_2 {

    public ResetCallback showCallback;
    public ResetCallback hideCallback;

    public abstract boolean isLoaded();

    public abstract void showAd(Activity activity, Function1 function1);

    public abstract void hideAd(Activity activity, Function1 function1);

    public AdAdapter(String name, String label) {
        super(name, label);
    }
}
