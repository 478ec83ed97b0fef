/*
 * Resumption state for ReceiveStages.transform: resuming records the result, sets the sign bit of
 * label while keeping its other bits, and calls transform on the stored handler with null and this
 * object.
 */
package app.http;

import coroutine.Continuation2;

public final class TransformContinuation extends Continuation2 {
    public final ReceiveStages handler;
    public Object result;
    public int label;

    public TransformContinuation(ReceiveStages receiveStages, Continuation2 continuationImpl) {
        super(continuationImpl);
        this.handler = receiveStages;
    }

    @Override // coroutine.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.transform(null, this);
    }
}
