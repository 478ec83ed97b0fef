package app.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only property computed by [initializer] on first read, once, under a lock.
 */
class LazyValue<T>(initializer: () -> T) : ReadOnlyProperty<Any?, T> {
    private val value = lazy(initializer)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value.value
}
