/*
 * One class plays several roles, chosen by type, and arg1 and arg2 mean different things in each.
 * Type 0 is the singleton: a lock object and a HashMap used by removeEntry. Type 3 serves as
 * initialization params, holding data restrictions and an inner type-4 instance returned as
 * targeting info. Type 1 handles tracking errors by sending an error event for its list and
 * timing. Type 2 handles initialization results. On success it stores the Base64-encoded response
 * and the session id under two preference keys, then sets up SdkCore, applies extras and registers
 * each returned network.
 */
package io.bidmachine;

import android.content.Context;
import android.util.Base64;

import io.bidmachine.protobuf.AdNetwork;
import io.bidmachine.protobuf.InitResponse;

import java.util.HashMap;
import java.util.List;

// type selects which role an instance plays in the callbacks below
public final class MultiTypeCallback implements utils.ResultCallback, InitializationParams, api.TargetingInfo {

    /**
     * Values set here are 0, 2 and 3 by the dedicated constructors; type 1 and 4 instances come
     * only from the general constructor.
     */
    public final int type;

    /**
     * Type 0 uses arg1 as a lock object, type 2 as a session id, type 3 as the inner type-4
     * instance, and type 1 as the List passed to trackEvent.
     */
    public final Object arg1;
    public final Object arg2;

    public static volatile MultiTypeCallback instance;

    public MultiTypeCallback() {
        this.type = 0;
        this.arg1 = new Object();
        this.arg2 = new HashMap<>();
    }

    public MultiTypeCallback(TargetingParams params, DataRestrictionsImpl c) {
        this.type = 3;
        this.arg1 = new MultiTypeCallback(4, c, params);
        this.arg2 = c;
    }

    public MultiTypeCallback(com.appodeal.ads.regulator.n_2 request, String str) {
        this.type = 2;
        this.arg2 = request;
        this.arg1 = str;
    }

    public MultiTypeCallback(
            int type,
            Object arg1,
            Object arg2
    ) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public static MultiTypeCallback getInstance() {
        MultiTypeCallback local = instance;
        if (local == null) {
            synchronized (MultiTypeCallback.class) {
                local = instance;
                if (local == null) {
                    instance = local = new MultiTypeCallback();
                }
            }
        }
        return local;
    }

    /**
     * Valid only on a type-0 instance, where arg1 is the lock object and arg2 the HashMap.
     */
    public final void removeEntry(String key) {
        synchronized (arg1) {
            ((HashMap) arg2).remove(key);
        }
    }

    @Override
    public void onResult(Object o) {
        switch (type) {
            case 1: {
                core.AdError error = (core.AdError) o;
                // A null error is replaced by a generic one, so trackEvent always receives an
                // error.
                if (error == null) {
                    error = core.AdError.create("Failed to track URL");
                }
                ServiceCallback.trackEvent((java.util.List) arg1, (app.tracking.EventTiming) arg2, TrackEventType.Error.getActionValue(), error);
                break;
            }

            // Every type but 1 lands here and casts arg2 to the request, so only type 2 fits this
            // branch.
            default: {
                core.AdError error = (core.AdError) o;
                com.appodeal.ads.regulator.n_2 request = (com.appodeal.ads.regulator.n_2) arg2;
                app.adapter.MultiDelegate delegate = (app.adapter.MultiDelegate) request.c;
                request.x(new AdHolderCallback(1, delegate));
                break;
            }
        }
    }

    @Override
    public api.DataRestrictions getDataRestrictions() {
        return (api.DataRestrictions) arg2;
    }

    @Override
    public api.TargetingInfo getTargetingInfo() {
        // For type 3 this is the inner type-4 instance built by its constructor.
        return (MultiTypeCallback) arg1;
    }

    @Override
    public boolean isTestMode() {
        // Read from SdkCore each time rather than stored in the instance.
        return SdkCore.getInstance().testMode;
    }

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            case 1:
                String result = (String) o;
                break;

            default:
                InitResponse response = (InitResponse) o;
                String sessionId = (String) arg1;
                com.appodeal.ads.regulator.n_2 request = (com.appodeal.ads.regulator.n_2) arg2;
                // Called before the null check, so it runs even when the response is null.
                request.n();
                if (response != null) {
                    Context context = (Context) request.a;
                    // Encoding and storage errors are swallowed so that setup below still runs.
                    try {
                        // Base64.DEFAULT inserts line breaks into long output.
                        String data = Base64.encodeToString(
                                response.toByteArray(),
                                Base64.DEFAULT
                        );
                        com.moloco.sdk.internal.publisher.e0_2.H(sidesheet.SideSheetEdgeHelper.getPreferences(
                                context
                        ),
                                "initData",
                                data
                        );
                        com.moloco.sdk.internal.publisher.e0_2.H(sidesheet.SideSheetEdgeHelper.getPreferences(
                                context
                        ),
                                "init_data_session_id",
                                sessionId
                        );
                    } catch (Exception ignored) {
                    }
                    app.adapter.MultiDelegate delegate = (app.adapter.MultiDelegate) request.c;
                    SdkCore state = (SdkCore) delegate.delegate;
                    // Setup receives SessionManager's current session id together with the session
                    // id kept in arg1.
                    state.setup(SessionManager.get().getSessionId(), response, sessionId);
                    // Extras and networks are applied only when SdkCore already has a context.
                    if (state.context != null) {
                        ExtraParamsManager.get().setExtras(state.context, response.getExtras());
                        Context stateContext = state.context;
                        List<AdNetwork> adNetworksList = response.getAdNetworksList();
                        if (adNetworksList != null) {
                            for (AdNetwork network : adNetworksList) {
                                NetworkRegistry.registerInitNetwork(stateContext, network);
                            }
                        }
                    }
                }
                break;
        }
    }
}
