/*
 * One value is kept per delegate, with the initialized flag rather than a null check marking it
 * present, so a null result or null set still counts and later reads return it unchanged.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property computed by [initializer] on first read unless a value was set before.
 */
class SelfLazyValue<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    /**
     * Set by the first read or by any write, and never cleared.
     */
    private var initialized = false
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!initialized) {
            value = initializer()
            initialized = true
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        initialized = true
    }
}
