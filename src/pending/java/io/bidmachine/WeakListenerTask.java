/*
 * Task that refers to its expiration listener only through a weak reference.
 */
package io.bidmachine;

import java.lang.ref.WeakReference;

public final class WeakListenerTask extends tasks.Task {

    /**
     * The task alone does not keep the listener reachable, so get may return null.
     */
    public final WeakReference<ExpirationHandler.Listener> listenerRef;

    public WeakListenerTask(ExpirationHandler.Listener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
