package app.dispatch4

import kotlin.jvm.internal.Lambda

/**
 * A function that always returns null.
 */
class NullSupplier(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? = null

    companion object {
        /**
         * One shared zero-arity instance is enough because the supplier holds no state.
         */
        @JvmField
        val INSTANCE = NullSupplier(0)
    }
}
