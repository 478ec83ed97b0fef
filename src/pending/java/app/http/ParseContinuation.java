/*
 * Resumption state for ReceiveStages.parse: resuming records the result, sets the sign bit of
 * label and calls parse on the stored ReceiveStages with this object.
 */
package app.http;

import coroutine.Continuation2;

public final class ParseContinuation extends Continuation2 {
    public final ReceiveStages parser;
    public Object result;
    public int label;

    public ParseContinuation(ReceiveStages receiveStages, Continuation2 continuationImpl) {
        super(continuationImpl);
        this.parser = receiveStages;
    }

    @Override // coroutine.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parser.parse(this);
    }
}
