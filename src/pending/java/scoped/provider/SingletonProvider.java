/*
 * Caches a factory's product so that it is created once per provider. The UNINITIALIZED sentinel
 * marks "not yet created", so a null product is cached like any other value.
 */
package scoped.provider;

import factory.Factory;

import inject.Supplier;

public final class SingletonProvider implements Supplier {
    public static final Object UNINITIALIZED = new Object();
    public volatile Factory delegate;
    public volatile Object value = UNINITIALIZED;

    // Double-checked initialization: the factory runs at most once
    @Override
    public final Object get() {
        // The fast path reads the volatile field without locking once a value is cached.
        Object obj = this.value;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = this.value;
                if (obj == UNINITIALIZED) {
                    obj = this.delegate.get();
                    // Re-reading after the factory call catches a reentrant get() from inside the
                    // factory on the same thread, since the lock is reentrant. A different value
                    // throws; the same value is kept.
                    Object obj3 = this.value;
                    if (obj3 != UNINITIALIZED && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.value = obj;
                    // Dropping the factory is safe because value is no longer the sentinel, so it
                    // is never read again.
                    this.delegate = null;
                }
            }
        }
        return obj;
    }
}
