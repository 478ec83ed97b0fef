/*
 * Resume frame for AdLoader.prepareAd: stores the resume value, sets label's sign bit, calls
 * prepareAd with itself as continuation, and wraps any result other than COROUTINE_SUSPENDED in
 * m_2. L$1 and L$2 hold an AdMarkup2 and an AdUnitState.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.AdMarkup2;
import com.moloco.sdk.internal.publisher.AdUnitState;

import is.m_2;

import os.a_2;

import ps.c_2;

public final class PrepareAdContinuation extends c_2 {
    public Object L$0;
    public AdMarkup2 L$1;
    public AdUnitState L$2;
    public Object result;
    public int label;
    public final AdLoader this$0;

    public PrepareAdContinuation(AdLoader adLoader, c_2 continuation2) {
        super(continuation2);
        this.this$0 = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object a = this.this$0.prepareAd(null, null, null, 0L, this);
        return a == a_2.COROUTINE_SUSPENDED ? a : new m_2(a);
    }
}
