/*
 * Coroutine block that reports one impression: it builds ad info from the loader's ad unit id and
 * the bid price and passes it, with the captured timestamp and the bid's ad markup, to
 * reportImpression. All inputs are captured in the constructor, so the body never suspends.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.BidResponseData;
import com.moloco.sdk.internal.publisher.AdEventListener;
import com.moloco.sdk.internal.publisher.AdUnitState;
import com.moloco.sdk.publisher.MolocoAdKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReportImpressionAction extends ps.i implements Function2 {
    public final BidResponseData adResponse;
    /**
     * Stored as AdUnitState, but it must also implement AdEventListener or the cast in
     * invokeSuspend throws ClassCastException.
     */
    public final AdUnitState eventListener;
    public final AdLoader nativeAdInternal;
    public final long timestamp;

    public ReportImpressionAction(AdUnitState adEventListener, AdLoader adLoader, BidResponseData bidResponseData, long j, Continuation continuation) {
        super(2, continuation);
        this.eventListener = adEventListener;
        this.nativeAdInternal = adLoader;
        this.adResponse = bidResponseData;
        this.timestamp = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all four captured values into a fresh block tied to the given continuation, so
        // each run starts from its own instance.
        return new ReportImpressionAction(this.eventListener, this.nativeAdInternal, this.adResponse, this.timestamp, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ReportImpressionAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
        return Unit.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        os.a_2 coroutineSingletons = os.a_2.COROUTINE_SUSPENDED;
        // sm.b_2.D gets the resume value before any reporting is done.
        sm.b_2.D(obj);
        ((AdEventListener) this.eventListener).reportImpression(MolocoAdKt.createAdInfo(this.nativeAdInternal.adUnitId, new Float(this.adResponse.price)), this.timestamp, this.adResponse.details.adMarkup);
        return Unit.a;
    }
}
