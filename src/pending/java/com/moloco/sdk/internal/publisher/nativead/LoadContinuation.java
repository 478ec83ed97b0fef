/*
 * Resume frame for AdLoader.load: it stores the resume value, sets the sign bit of label, and
 * returns load's result as is.
 */
package com.moloco.sdk.internal.publisher.nativead;

import ps.c_2;

public final class LoadContinuation extends c_2 {
    public Object result;
    public int label;
    public final AdLoader this$0;

    public LoadContinuation(AdLoader adLoader, c_2 continuation2) {
        super(continuation2);
        this.this$0 = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, 0L, this);
    }
}
