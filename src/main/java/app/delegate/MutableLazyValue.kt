/*
 * Keeps one value: the first read runs the initializer unless a value was set earlier, and both
 * accessors lock this delegate.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property computed by [initializer] on first read unless a value was set before.
 */
class MutableLazyValue<T>(private var initializer: (() -> T)?) : ReadWriteProperty<Any?, T> {
    private var value: Any? = null
    private var initialized = false

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!initialized) setValue(thisRef, property, initializer!!.invoke())
        return value as T
    }

    @Synchronized
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        initialized = true
        // With the initializer dropped, what it captured can be collected; the initialized flag
        // keeps reads from reaching the null.
        initializer = null
    }
}
