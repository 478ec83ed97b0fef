package org.bidon.sdk.utils.networking.impl

/**
 * Lazy value factory: [index] picks the value that is built on first read.
 */
class a_2(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            else -> throw IllegalArgumentException("No lazy value $index")
        }
    }
}
