/*
 * Holds a volatile reference, starting as an empty map, which get casts to a map to look keys up
 * in; the companion creates an atomic field updater over that reference.
 */
package app.state

import collections.EmptyMap
import media.stream.AdStreamHelper
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class KeyedStateHolder {
    @Volatile
    private var current: Any = EmptyMap

    fun get(key: AdStreamHelper): Any? {
        return (current as Map<*, *>)[key]
    }

    companion object {
        init {
            // Updater over the volatile "current" field
            AtomicReferenceFieldUpdater.newUpdater(
                KeyedStateHolder::class.java,
                Any::class.java,
                "current"
            )
        }
    }
}
