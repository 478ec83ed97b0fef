/*
 * Resume frame for AdLoader.check: stores the resume value, sets the sign bit on label, calls
 * check again with null arguments and itself as continuation, and wraps any non-suspended result
 * in m_2.
 */
package com.moloco.sdk.internal.publisher.nativead;

import is.m_2;

import os.a_2;

import ps.c_2;

public final class CheckContinuation extends c_2 {
    public Object result;
    public int label;
    public final AdLoader this$0;

    public CheckContinuation(AdLoader adLoader, c_2 continuation2) {
        super(continuation2);
        this.this$0 = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object g = this.this$0.check(null, null, null, this);
        return g == a_2.COROUTINE_SUSPENDED ? g : new m_2(g);
    }
}
