/*
 * Resumption state for TextMetrics.receive: resuming records the result, sets the sign bit of
 * label and calls receive again with null and this object.
 */
package app.http;

import coroutine.Continuation2;

import executor.TextMetrics;

import kotlin.coroutines.Continuation;

public final class ReceiveContinuation extends Continuation2 {
    public Object result;
    public int label;

    public ReceiveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // coroutine.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TextMetrics.receive(null, this);
    }
}
