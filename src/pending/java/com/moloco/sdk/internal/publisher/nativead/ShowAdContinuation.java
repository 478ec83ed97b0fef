/*
 * Resume frame for AdLoader.showAd: stores the resume value, sets label's sign bit, calls showAd
 * with itself as continuation, and wraps any non-suspended result in m_2; L$0 and L$1 hold values
 * across a suspension.
 */
package com.moloco.sdk.internal.publisher.nativead;

import is.m_2;

import os.a_2;

import ps.c_2;

public final class ShowAdContinuation extends c_2 {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final AdLoader this$0;

    public ShowAdContinuation(AdLoader adLoader, c_2 continuation2) {
        super(continuation2);
        this.this$0 = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object d = AdLoader.showAd(this.this$0, null, null, null, this);
        return d == a_2.COROUTINE_SUSPENDED ? d : new m_2(d);
    }
}
