/*
 * Keeps the last show time in two places: the static InterstitialAd2.sharedLastShowTime and a
 * LazyValue built from a c_2 initializer, which is accessed as the first InterstitialProperties
 * property. Writes update both places, and reads return the larger of the two. For example, a
 * field value of 500 and a delegate value of 800 give 800.
 */
package ads;

import app.core2.LazyValue;

import kotlin.reflect.KProperty;

public final class LastShownStore extends InterstitialAd2 {

    public static final InterstitialProperties delegates = new InterstitialProperties();
    public static final LazyValue timestampDelegate;

    static {
        com.appodeal.ads.utils.tracker.c_2 initializer = new com.appodeal.ads.utils.tracker.c_2(12);
        timestampDelegate = new LazyValue(initializer);
    }

    @Override
    public final long getLastShowTime() {
        long cached = InterstitialAd2.sharedLastShowTime;
        InterstitialProperties prefValueDelegate = delegates;
        prefValueDelegate.getClass();
        KProperty propKt = InterstitialProperties.properties[0];
        return Math.max(cached, ((Number) timestampDelegate.getValue(prefValueDelegate, propKt)).longValue());
    }

    @Override
    public final void setLastShowTime(long time) {
        InterstitialAd2.sharedLastShowTime = time;
        InterstitialProperties prefValueDelegate = delegates;
        prefValueDelegate.getClass();
        KProperty propKt = InterstitialProperties.properties[0];
        // The time is boxed before it goes to the delegate; the getter unboxes it through Number.
        Long l = time;
        timestampDelegate.setValue(prefValueDelegate, propKt, l);
    }

    public LastShownStore(String name, int i) {
        super(name, i);
    }
}
