package util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate that runs its initializer on first access and keeps the result. mode is the
 * ordinal of the LazyThreadSafetyMode to use (1 = PUBLICATION).
 */
class LazyProperty<T>(initializer: () -> T, mode: Int) : ReadOnlyProperty<Any?, T> {
    private val value = lazy(LazyThreadSafetyMode.entries[mode], initializer)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value.value
}
