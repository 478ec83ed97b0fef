/*
 * Resume frame for AdLoader.renderAd: stores the resume value, sets the sign bit of label,
 * re-enters renderAd with itself as continuation, and wraps a non-suspended result in m_2. L$1 and
 * L$2 hold an AcmTimer and an AdUnitState.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.AcmTimer;
import com.moloco.sdk.internal.publisher.AdUnitState;

import is.m_2;

import os.a_2;

import ps.c_2;

public final class RenderAdContinuation extends c_2 {
    public Object L$0;
    public AcmTimer L$1;
    public AdUnitState L$2;
    public Object result;
    public int label;
    public final AdLoader this$0;

    public RenderAdContinuation(AdLoader adLoader, c_2 continuation2) {
        super(continuation2);
        this.this$0 = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object c = AdLoader.renderAd(this.this$0, null, null, null, this);
        return c == a_2.COROUTINE_SUSPENDED ? c : new m_2(c);
    }
}
