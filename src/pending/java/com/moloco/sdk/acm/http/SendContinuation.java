/*
 * Resume frame for HttpClient2.send: it records the resume value, sets the sign bit of label,
 * calls send again with itself as continuation, and wraps any result other than
 * COROUTINE_SUSPENDED in a new m_2; L$0 and L$1 hold an HttpClient2 and a v_2.
 */
package com.moloco.sdk.acm.http;

import is.m_2;

import java.io.Serializable;

import os.a_2;

import ps.c_2;

import tr.v_2;

public final class SendContinuation extends c_2 {
    public HttpClient2 L$0;
    public v_2 L$1;
    public Object result;
    public int label;
    public final HttpClient2 this$0;

    public SendContinuation(HttpClient2 httpClient2, c_2 continuation2) {
        super(continuation2);
        this.this$0 = httpClient2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable sendWithRetries = this.this$0.send(0L, null, null, this);
        return sendWithRetries == a_2.COROUTINE_SUSPENDED ? sendWithRetries : new m_2(sendWithRetries);
    }
}
