/*
 * Keeps the state of the suspending SharedHelper.downloadToFile across a suspension (the helper, a
 * File and one more value) and calls back into downloadToFile on resume.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;
import java.io.IOException;

import app.bridge.SharedHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public SharedHelper L$0;
    public File L$1;
    public io.ktor.utils.io.m_2 L$2;
    public int label;
    public Object result;
    public final SharedHelper this$0;

    public DownloadContinuation(SharedHelper owner, ContinuationImpl completion) {
        this.this$0 = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label, which a Kotlin suspend function reads as the sign that it is
        // being resumed through this continuation.
        this.label |= Integer.MIN_VALUE;
        return SharedHelper.downloadToFile(this.this$0, null, null, this);
    }
}
