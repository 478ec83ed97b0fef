/*
 * Wraps a Function1 so that, before the Boolean result is passed on, the owner adapter's slot is
 * cleared: showCallback for kind 0, hideCallback for any other kind.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetCallback implements Function1 {

    public final int kind;
    public final AdAdapter owner;
    public final Function1 callback;

    public ResetCallback(AdAdapter owner, Function1 callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean bool;
        int kind = this.kind;
        bool = ((Boolean) value).booleanValue();
        switch (kind) {
            case 0:
                // The slot is cleared before the call, so if the callback sets a new slot, that
                // new value is not wiped afterwards.
                owner.showCallback = null;
                callback.invoke(bool);
                break;
            default:
                owner.hideCallback = null;
                callback.invoke(bool);
                break;
        }
        return Unit.INSTANCE;
    }
}
