/*
 * Drives an MRAID creative shown through a renderer. The constructor builds a main-dispatcher
 * scope, a JavaScript bridge, a JS interface and a Frame wrapper. initialize then sends the
 * starting MRAID values to the page before launching collection of the wrapper's status and
 * view-state flows.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import android.content.Context;

import androidx.lifecycle.r_2;

import ads.bridge.AdapterBridge;

import com.appodeal.ads.r3_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.Frame;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewability;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.HeaderEntry;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.RendererEventHandler;

import app.scope.DispatcherRegistry;
import app.scope.ScopeFactory;

import app.core.DispatchHolder;

import app.flow.FlowSource;
import app.flow.ServiceLocator;

import org.json.JSONObject;

import app.dispatch.DispatcherContext;
import app.dispatch.MainDispatcherHolder;

import app.scheduling.SchedulerDispatcher;

public final class MraidCreativeController {
    public final Context context;
    public final HeaderEntry renderer;
    public final RendererEventHandler eventHandler;
    public final DispatcherContext scope;
    public final MraidJsInterface jsInterface;
    public final Frame mraidWrapper;
    public final FlowSource stateFlowAlias;
    public final FlowSource stateFlow;
    public final AdapterBridge bridge;
    public int state;

    public MraidCreativeController(Context context, HeaderEntry renderer, RendererEventHandler eventHandler) {
        this.context = context;
        this.renderer = renderer;
        this.eventHandler = eventHandler;
        SchedulerDispatcher defaultScheduler = DispatcherRegistry.defaultScheduler;
        this.scope = ScopeFactory.create(MainDispatcherHolder.dispatcher);
        this.bridge = new AdapterBridge(this.renderer);
        // this is passed here before mraidWrapper, stateFlow and stateFlowAlias are assigned, so
        // MraidJsInterface must not read those fields while it is being constructed.
        this.jsInterface = new MraidJsInterface(this.context, this);
        this.state = 2;
        this.mraidWrapper = new Frame(this.renderer, this.context, this.scope);
        this.stateFlow = ServiceLocator.createStateFlow(new MraidViewability(true, 3));
        // Both fields point to the same flow object.
        this.stateFlowAlias = this.stateFlow;
    }

    public final void initialize() {
        this.state = 2;
        AdapterBridge bridge = this.bridge;
        bridge.evaluateJs("mraidbridge.setSupports(false,false,false,false,true)");
        int state = this.state;
        // JSONObject.quote turns the state text into a quoted, escaped JavaScript string literal,
        // so the call stays well formed whatever characters the text contains.
        bridge.evaluateJs("mraidbridge.setState(" + JSONObject.quote(com.mbridge.msdk.activity.a_2.e(state)) + ")");
        // Produces mraidbridge.setPlacementType("interstitial"), so the page is always told the
        // placement is an interstitial.
        bridge.evaluateJs("mraidbridge.setPlacementType(" + JSONObject.quote("interstitial") + ")");
        Frame mraidWrapper = this.mraidWrapper;
        // Sends the position from the wrapper's current view-state value once, as a snapshot taken
        // before either collection is launched.
        bridge.setPosition(((MraidViewState) ((FlowSource) mraidWrapper.viewStateFlow).getValue()).position);
        // Collect both wrapper flows in the controller's scope.
        FlowSource statusFlow = (FlowSource) mraidWrapper.statusFlow;
        r3_2 statusCollector = new r3_2(this, null, 5);
        DispatchHolder statusTask = new DispatchHolder(5, statusFlow, statusCollector);
        DispatcherContext scope = this.scope;
        // Every call to initialize launches both collections again in the same scope, so calling
        // it twice leaves two collectors on each flow.
        ServiceLocator.launchIn(statusTask, scope);
        FlowSource viewStateFlow = (FlowSource) mraidWrapper.viewStateFlow;
        r_2 viewStateCollector = new r_2(this, null, 19);
        ServiceLocator.launchIn(new DispatchHolder(5, viewStateFlow, viewStateCollector), scope);
    }
}
