/*
 * Serves one value as a Lazy or as a property delegate, computing it from the initializer on first
 * demand under a lock on the instance; setValue overwrites the cached value in any mode.
 */
package app.core2

import app.dispatch3.DispatchFunction
import app.property.MutablePropertyDelegate
import app.property.PropertyDelegate
import kotlin.Lazy
import kotlin.reflect.KProperty

/**
 * Lazily computed value. Mode 0 is a synchronized lazy that uses [UninitializedValue] as its
 * "not computed" marker; the other modes treat null as "not computed".
 */
class LazyValue(var initializer: (() -> Any?)?, val mode: Int) :
    MutablePropertyDelegate<Any?, Any?>, Lazy<Any?>, PropertyDelegate<Any?, Any?> {

    @Volatile
    var cached: Any? = null

    constructor(initializer: () -> Any?) : this(initializer, 0) {
        cached = UninitializedValue
    }

    /**
     * For modes other than 0 this getter computes nothing and throws NullPointerException until
     * getValue or setValue has stored a value.
     */
    override val value: Any?
        get() = when (mode) {
            0 -> {
                if (cached === UninitializedValue) {
                    synchronized(this) {
                        if (cached === UninitializedValue) {
                            cached = (initializer as () -> Any?).invoke()
                            // Once cached no longer holds the marker the initializer is never
                            // needed again, and dropping it lets it be collected.
                            initializer = null
                        }
                    }
                }
                cached
            }

            else -> cached!!
        }

    override fun isInitialized() = when (mode) {
        0 -> cached != UninitializedValue
        else -> cached != null
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return when (mode) {
            0 -> value

            1 -> {
                // A null result is not kept, so the initializer runs again on each read until it
                // returns non-null.
                cached ?: synchronized(this) { cached ?: (initializer as () -> Any?).invoke().also { cached = it } }
            }

            else -> {
                cached ?: synchronized(this) { cached ?: (initializer as DispatchFunction).invoke().also { cached = it } }
            }
        }
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        when (mode) {
            0 -> synchronized(this) { cached = value }
            1 -> synchronized(this) { cached = value }
            else -> synchronized(this) { cached = value }
        }
    }
}
