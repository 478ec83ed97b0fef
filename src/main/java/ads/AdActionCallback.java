/*
 * Bundles one of three deferred actions into a single Function1, with kind choosing the action.
 * Kinds 0 and 1 take a Boolean: on true they ask the AdManager in owner to show the ad for target
 * on the given activity and pass callback along; on false they report Boolean.FALSE straight to
 * callback. Any other kind takes a Storage and records networkId (target) in it under
 * PreferenceStore keys, adding it to a set, stepping a counter and writing it under lastIdKey.
 */
package ads;

import android.app.Activity;

import com.calnebex.zenrotro.data.ads.AdsManager;
import com.moloco.sdk.internal.publisher.e0_2;

import app.bidmachine.PreferenceStore;
import datastore.PreferenceKey;
import datastore.Storage;

import java.util.Collection;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdActionCallback implements Function1 {

    /**
     * Picks the branch in invoke. The four Object fields are cast to different types in each
     * branch, so callers must pass them in the order that the chosen kind expects.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object activity;
    public final Object callback;

    public AdActionCallback(Object owner, Object target, Object activity, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                AdManager adManager = (AdManager) owner;
                AdsManager.AdType adAdapter = (AdsManager.AdType) target;
                Activity activity2 = (Activity) activity;
                Function1 function1 = (Function1) this.callback;
                // Unboxing throws if value is null or not a Boolean. On the false path a null
                // callback is skipped, so the refusal is then reported to no one.
                if (((Boolean) value).booleanValue()) {
                    adManager.showAd(adAdapter, activity2, function1);
                } else if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                AdManager adManager2 = (AdManager) owner;
                AdsManager.AdType adAdapter2 = (AdsManager.AdType) target;
                Activity activity3 = (Activity) activity;
                Function1 function12 = (Function1) this.callback;
                if (((Boolean) value).booleanValue()) {
                    adManager2.showAd(adAdapter2, activity3, function12);
                } else if (function12 != null) {
                    function12.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                PreferenceStore storageStorage = (PreferenceStore) owner;
                String networkId = (String) target;
                String name = (String) activity;
                PreferenceKey storeNetworks = (PreferenceKey) callback;
                Storage storage = (Storage) value;
                storageStorage.getClass();
                PreferenceKey networkKey = PreferenceStore.lastIdKey;
                // If e0_2.A for lastIdKey equals networkId, the call returns early and the counter
                // is not touched. When findKey gives a key whose name differs from name, remove is
                // called for the id and the id is added back into the set, all while holding the
                // store's lock.
                if (e0_2.A(storage, networkKey, "").equals(networkId)) {
                    PreferenceKey id = storageStorage.findKey(storage, networkId);
                    if (id != null && ! id.getName().equals(name)) {
                        synchronized (storageStorage) {
                            storageStorage.remove(storage, networkId);
                            // A new HashSet is built from the current value and written back, so
                            // the set under storeNetworks is replaced rather than changed in
                            // place.
                            HashSet networks = new HashSet((Collection) e0_2.A(storage, storeNetworks, new HashSet()));
                            networks.add(networkId);
                            storage.set(storeNetworks, networks);
                        }
                    }
                    return null;
                }
                PreferenceKey pred = PreferenceStore.counterKey;
                long count = (Long) e0_2.A(storage, pred, 0L);
                // When the next count would be 30, the prune result replaces count before the
                // increment. For example, if e0_2.A gives 29 and prune returns 5, then 6 is
                // written; a value of 10 simply becomes 11.
                if (count + 1L == 30L) {
                    count = storageStorage.prune(storage);
                }
                HashSet networks = new HashSet((Collection) e0_2.A(storage, storeNetworks, new HashSet()));
                networks.add(networkId);
                storage.set(storeNetworks, networks);
                storage.set(pred, count + 1L);
                // networkId is written under lastIdKey, the same key that the first check passes
                // to e0_2.A.
                storage.set(networkKey, networkId);
                return null;
        }
    }
}
