package lazyinit

import app.core2.LazyValue

object LazyFactory {
    /**
     * Wraps [initializer] in a synchronized lazy value: it runs once, on the first read of value.
     */
    @JvmStatic
    fun create(initializer: () -> Any?): LazyValue = LazyValue(initializer)
}
