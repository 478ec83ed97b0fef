/*
 * Resume frame for HttpClient2.fetch: it records the value it is resumed with, sets the resume
 * marker bit on label, re-enters fetch with itself as continuation, and wraps any non-suspended
 * result in a new m_2.
 */
package com.moloco.sdk.acm.http;

import is.m_2;

import os.a_2;

import ps.c_2;

public final class FetchContinuation extends c_2 {
    public Object result;
    public int label;
    public final HttpClient2 this$0;

    public FetchContinuation(HttpClient2 httpClient2, c_2 continuation2) {
        super(continuation2);
        this.this$0 = httpClient2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetch = this.this$0.fetch(null, null, this);
        return fetch == a_2.COROUTINE_SUSPENDED ? fetch : new m_2(fetch);
    }
}
