/*
 * Forwards a value to the base notifier only when it differs from the current value by equals.
 */
package app.notify;

public final class DistinctValueNotifier extends com.smaato.sdk.core.util.notifier.a_2 {

    @Override
    public final void newValue(Object newValue) {
        if (!newValue.equals(getValue())) {
            super.newValue(newValue);
        }
    }

    public DistinctValueNotifier(Object initialValue) {
        super(initialValue);
    }

}
