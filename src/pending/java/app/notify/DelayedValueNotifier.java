/*
 * Passes values on to the base notifier only after a fixed delay on the given Handler. newValue,
 * while holding the base lock a, wraps the value in a new TaskRunnable, keeps it in
 * pendingRunnable and posts it delayMillis later. The static deliver goes through applyValue,
 * which calls the base newValue directly and so skips this override's delay.
 */
package app.notify;

import android.os.Handler;

import com.smaato.sdk.core.util.Objects;

import app.dispatch6.TaskRunnable;

import callbacks.HeaderEntry;

public final class DelayedValueNotifier extends com.smaato.sdk.core.util.notifier.a_2 {

    public final Handler handler;
    public final long delayMillis;
    public TaskRunnable pendingRunnable;
    public final HeaderEntry deliverRunnable;

    public DelayedValueNotifier(Object initialValue, long delayMillis, Handler handler) {
        super(initialValue);
        this.handler = Objects.requireNonNull(handler);
        this.delayMillis = delayMillis;
        this.deliverRunnable = new HeaderEntry(26, this, handler);
    }

    // Lets the posted runnable hand the value on to the base notifier.
    public static void deliver(DelayedValueNotifier notifier, Object newValue) {
        notifier.applyValue(newValue);
    }

    @Override
    public final void newValue(Object newValue) {
        // The lock a guards pendingRunnable, so concurrent calls replace it one at a time.
        synchronized (a) {
            Objects.onNotNull(pendingRunnable, deliverRunnable);
            pendingRunnable = new TaskRunnable(23, this, newValue);
            handler.postDelayed(pendingRunnable, delayMillis);
        }
    }

    /**
     * Calls the base newValue, not the override, so a delivered value is not posted and delayed a
     * second time.
     */
    private void applyValue(Object newValue) {
        super.newValue(newValue);
    }
}
