/*
 * Receives the end of Appodeal initialization for one AdManager and settles that manager's
 * pendingCallbacks. A null or empty list, or a manager whose isInitialized is already true, counts
 * as success: the set is dispatched TRUE and dropped. Any other outcome dispatches FALSE, empties
 * the set but keeps it, and sets initStarted back to false.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.calnebex.zenrotro.ZenroTro;

import services.AppServices;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.List;

import listeners.ListenerSet2;

public final class InitCallback implements ApdInitializationCallback {

    public final AdManager owner;

    public InitCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitializationFinished(List list) {
        AdManager adManager = this.owner;
        if (list == null || ((Collection) list).isEmpty() || adManager.isInitialized()) {
            Log.i("AppodealAds", "is initialized");
            Context context = ZenroTro.appContext;
            AppServices.analytics().logEvent(1, null);
            ListenerSet2 listenerSet2 = adManager.pendingCallbacks;
            if (listenerSet2 != null) {
                listenerSet2.dispatch(Boolean.TRUE);
            }
            // On success the field is set to null, while the failure path below only clears the
            // set, so after success the manager holds no set at all.
            adManager.pendingCallbacks = null;
            return;
        }
        Log.w("AppodealAds", "is not initialized");
        Context context2 = ZenroTro.appContext;
        AppServices.analytics().logEvent(2, null);
        adManager.initStarted.set(false);
        ListenerSet2 listenerSet22 = adManager.pendingCallbacks;
        if (listenerSet22 != null) {
            listenerSet22.dispatch(Boolean.FALSE);
        }
        AbstractCollection abstractCollection = adManager.pendingCallbacks;
        if (abstractCollection != null) {
            abstractCollection.clear();
        }
    }
}
