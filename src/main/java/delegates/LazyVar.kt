package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property computed once by [initializer] on first read, under a lock, unless a value was set
 * before; the initializer's result is taken as the property's type.
 */
class LazyVar<T>(private var initializer: (() -> Any?)?) : ReadWriteProperty<Any?, T> {
    private var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = synchronized(this) {
        initializer?.let {
            value = it()
            initializer = null
        }
        @Suppress("UNCHECKED_CAST")
        value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = synchronized(this) {
        this.value = value
        initializer = null
    }
}
