/*
 * Builds a MediaComponent around an Android Context by wiring holders, factories and providers
 * into one graph. The context goes into an InstanceHolder that feeds both the context provider and
 * a store provider. Those providers, together with a shared AdRepository2 scheduler, feed
 * PathBuilder, SyncFactory and SharedHelper, and a second AdRepository2 combines those three into
 * the component provider.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import android.content.Context;

import app.bridge.DualFactory;
import app.bridge.SharedHelper;

import app.creation.CreationFactory;

import app.di.DefaultFactory;
import app.di.MediaComponent;

import app.holder.InstanceHolder;

import app.inject.CachingProvider;

import app.store.StoreFactory;

import app.supply.InstanceSource;

import app.sync.SyncFactory;

import app.vector.PathBuilder;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRepository2;

import app.core.DispatchHolder;

public final class MediaComponentBuilder {

    /**
     * Must be assigned before createComponent is called. The field is left as set, so a later call
     * builds a new component with the same context.
     */
    public Context context;

    public final MediaComponent createComponent() {
        Context context = this.context;
        // Fails fast with an IllegalStateException whose message names android.content.Context,
        // instead of building a graph around null.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        // Wires the component's providers around the given context.
        MediaComponent component = new MediaComponent();
        component.baseProvider = CachingProvider.wrap(DefaultFactory.INSTANCE);
        InstanceHolder contextHolder = new InstanceHolder(context, 1);
        component.contextHolder = contextHolder;
        CreationFactory creationFactory = new CreationFactory(contextHolder);
        component.contextProvider = CachingProvider.wrap(new DualFactory(21, contextHolder, creationFactory));
        // Reads back the same contextHolder that was assigned to the component just above.
        InstanceHolder holder = (InstanceHolder) component.contextHolder;
        component.configFactory = new io.bidmachine.f_2(holder, 8);
        InstanceSource packageProvider = CachingProvider.wrap(new StoreFactory(holder, 0));
        io.bidmachine.f_2 configFactory = (io.bidmachine.f_2) component.configFactory;
        // storeProvider is built once and then passed to several constructors below, sometimes
        // more than once in a single call, so they all share this one instance.
        InstanceSource storeProvider = CachingProvider.wrap(new DispatchHolder(2, configFactory, packageProvider));
        component.storeProvider = storeProvider;
        io.sentry.hints.j_2 config = new io.sentry.hints.j_2();
        InstanceHolder sharedHolder = (InstanceHolder) component.contextHolder;
        AdRepository2 scheduler = new AdRepository2(sharedHolder, storeProvider, config, 17);
        InstanceSource baseProvider = (InstanceSource) component.baseProvider;
        InstanceSource contextProvider = (InstanceSource) component.contextProvider;
        PathBuilder pathBuilder = new PathBuilder(baseProvider, contextProvider, scheduler, storeProvider, storeProvider, 14);
        SyncFactory syncFactory = new SyncFactory(sharedHolder, contextProvider, storeProvider, scheduler, baseProvider,
                storeProvider, storeProvider, 2);
        SharedHelper sharedHelper = new SharedHelper(baseProvider, storeProvider, scheduler, storeProvider, 11);
        component.componentProvider = CachingProvider.wrap(new AdRepository2(pathBuilder, syncFactory, sharedHelper, 3));
        return component;
    }
}
