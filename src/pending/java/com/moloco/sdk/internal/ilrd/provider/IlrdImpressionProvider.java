/*
 * Hooks impression-level revenue reporting from either the AppLovin or the IronSource SDK and
 * reports the outcome into a shared event sink. The constructor builds two o_2 subscription values
 * from supplier objects and creates the sink, seeded with IlrdInitialValue, plus an event flow.
 * start picks one SDK and runs its subscribe method, which registers a listener that receives this
 * provider. Each subscribe method turns any Throwable into a value instead of throwing, posts an
 * IlrdErrorEvent and/or IlrdReadyEvent to the sink, and returns that outcome to the caller.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.moloco.sdk.internal.ilrd.IlrdErrorEvent;
import com.moloco.sdk.internal.ilrd.IlrdInitialValue;
import com.moloco.sdk.internal.ilrd.IlrdReadyEvent;

import is.l_2;
import is.m_2;
import is.o_2;

import kotlin.Unit;

import mt.h1_2;
import mt.w0_2;
import mt.x0_2;

import r2.f_2;

public final class IlrdImpressionProvider {

    /**
     * Read by two different switches: the constructor tests for 1 to choose the secondary
     * suppliers, while start and getSubscriptionCount test for 0. So type 1 gets secondary
     * suppliers and the IronSource path, and type 0 gets primary suppliers and the AppLovin path.
     */
    public final int providerType;
    public final Context context;
    public final ot.d_2 settings;
    public final o_2 appLovinSubscription;
    public final o_2 ironSourceSubscription;
    /**
     * Starts at IlrdInitialValue; both subscribe methods pass error and ready events to its e
     * method with a null first argument.
     */
    public final h1_2 eventSink;
    public final w0_2 eventFlow;

    public IlrdImpressionProvider(Context context, ot.d_2 dispatcherContext, int i) {
        this.providerType = i;
        this.context = context;
        this.settings = dispatcherContext;
        switch (i) {
            case 1:
                this.appLovinSubscription = f_2.A(new ProviderSecondarySupplier(this, 1));
                this.ironSourceSubscription = f_2.A(new ProviderSecondarySupplier(this, 0));
                this.eventSink = x0_2.c(IlrdInitialValue.INSTANCE);
                this.eventFlow = x0_2.b(0, 0, 7);
                break;
            default:
                this.appLovinSubscription = f_2.A(new ProviderPrimarySupplier(this, 1));
                this.ironSourceSubscription = f_2.A(new ProviderPrimarySupplier(this, 0));
                this.eventSink = x0_2.c(IlrdInitialValue.INSTANCE);
                this.eventFlow = x0_2.b(0, 0, 7);
                break;
        }
    }

    /**
     * Returns 1 for type 0 and 2 for any other type, e.g. 2 for type 1.
     */
    public final int getSubscriptionCount() {
        switch (this.providerType) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Synchronized, so concurrent start calls on one instance run this subscription one at a time.
     */
    private final synchronized Object subscribeToAppLovin() {
        h1_2 flowSource;
        Object obj;
        Object c;
        Object a;
        Throwable a2;
        try {
            // Fails here when the AppLovin SDK is not on the classpath.
            int i = AppLovinCommunicatorMessage.b;
            c = AppLovinCommunicator.getInstance(this.context);
        } catch (Throwable th) {
            c = sm.b_2.m(th);
        }
        // A null Throwable means getInstance returned normally, so c holds the communicator and
        // the cast below is valid.
        a2 = m_2.a(c);
        if (a2 == null) {
            ((AppLovinCommunicator) c).subscribe(new AppLovinMessageListener(this), "max_revenue_events");
            a = Unit.a;
        } else {
            a = sm.b_2.m(a2);
        }
        Throwable a3 = m_2.a(a);
        if (a3 != null) {
            flowSource = this.eventSink;
            obj = new IlrdErrorEvent(a3.toString());
            flowSource.getClass();
            flowSource.e(null, obj);
        }
        // This check is independent of the error check above: the ready event goes out whenever
        // the outcome is not an l_2.
        if (!(a instanceof l_2)) {
            flowSource = this.eventSink;
            obj = IlrdReadyEvent.INSTANCE;
            flowSource.getClass();
            flowSource.e(null, obj);
        }
        // Returns Unit.a on success, or the value sm.b_2.m built from the Throwable.
        return a;
    }

    private final synchronized Object subscribeToIronSource() {
        h1_2 flowSource;
        Object obj;
        Object c;
        Object a;
        Throwable a2;
        try {
            // Fails here when the IronSource SDK is not on the classpath.
            c = ImpressionDataListener.class;
        } catch (Throwable th) {
            c = sm.b_2.m(th);
        }
        // The try above only loads the ImpressionDataListener class, so a failure here skips
        // adding the listener.
        a2 = m_2.a(c);
        if (a2 == null) {
            IronSource.addImpressionDataListener(new LevelPlayImpressionListener(this));
            a = Unit.a;
        } else {
            a = sm.b_2.m(a2);
        }
        Throwable a3 = m_2.a(a);
        if (a3 != null) {
            flowSource = this.eventSink;
            obj = new IlrdErrorEvent(a3.toString());
            flowSource.getClass();
            flowSource.e(null, obj);
        }
        if (!(a instanceof l_2)) {
            flowSource = this.eventSink;
            obj = IlrdReadyEvent.INSTANCE;
            flowSource.getClass();
            flowSource.e(null, obj);
        }
        return a;
    }

    /**
     * No flag records an earlier start, so each call subscribes again and posts new events.
     */
    public final Object start() {
        switch (this.providerType) {
            case 0:
                return subscribeToAppLovin();
            default:
                return subscribeToIronSource();
        }
    }
}
