/*
 * Tracks a stream's current status, starting from an initial status. updateStatus replaces the
 * status and passes each new one to statusListener when a listener is set; statusFlow is built
 * once from a producer block that receives this controller.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import app.flow.CallbackFlowBuilder;

import app.state.StreamState;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.FlowProducerBlock;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class MediaStreamController {
    public StreamStatus status;
    public StreamState state;
    public StatusListener listener;
    public StatusListener statusListener;
    public final CallbackFlowBuilder statusFlow;

    public MediaStreamController(InitialStreamStatus src) {
        this.status = src;
        FlowProducerBlock block = new FlowProducerBlock(this, null, 3);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyCoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
        this.statusFlow = new CallbackFlowBuilder(block, coroutineContext, -2, overflow);
    }

    public final void updateStatus(UpdatedStreamStatus newStatus) {
        this.status = newStatus;
        // The status is stored before the listener is notified, so the listener sees the new
        // value. The listener is read into a local so the null check and the call use the same
        // object.
        StatusListener statusListener = this.statusListener;
        if (statusListener != null) {
            statusListener.invoke(newStatus);
        }
    }
}
