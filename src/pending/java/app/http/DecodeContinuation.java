/*
 * Resumption state for TextMetrics.decode, holding a CharsetDecoder slot, the last result and a
 * label; resuming stores the result, sets the sign bit of label and calls decode with null for its
 * first two arguments.
 */
package app.http;

import coroutine.Continuation2;

import executor.TextMetrics;

import java.nio.charset.CharsetDecoder;

import kotlin.coroutines.Continuation;

public final class DecodeContinuation extends Continuation2 {
    public CharsetDecoder decoder;
    public Object result;
    public int label;

    public DecodeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // coroutine.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TextMetrics.decode(null, null, this);
    }
}
