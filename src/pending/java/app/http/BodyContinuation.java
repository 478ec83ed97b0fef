/*
 * Resumption state for ReceiveStages.readBody, holding the handler, two object slots, the last
 * result and a label; resuming stores the result, sets the sign bit of label and calls readBody
 * with null and itself.
 */
package app.http;

import coroutine.Continuation2;

public final class BodyContinuation extends Continuation2 {
    public final ReceiveStages handler;
    public Object first;
    public Object second;
    public Object result;
    public int label;

    public BodyContinuation(ReceiveStages handler, Continuation2 continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override // coroutine.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.readBody(null, this);
    }
}
