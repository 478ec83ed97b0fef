/*
 * Resume frame for AdLoader.loadAd: stores the resume value, sets the label's sign bit, and
 * returns loadAd's result unwrapped. L$0 to L$2 hold an AdLoader, a String and an AcmTimer.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.AcmTimer;

import ps.c_2;

public final class LoadAdContinuation extends c_2 {
    public AdLoader L$0;
    public String L$1;
    public AcmTimer L$2;
    public Object result;
    public int label;
    public final AdLoader this$0;

    public LoadAdContinuation(AdLoader adLoader, c_2 continuation2) {
        super(continuation2);
        this.this$0 = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdLoader.loadAd(this.this$0, null, 0L, this);
    }
}
