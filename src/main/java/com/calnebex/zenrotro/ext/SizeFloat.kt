/*
 * Mutable float width and height pair with value equality, its larger and smaller side, and text
 * such as "3.0x4.0".
 */
package com.calnebex.zenrotro.ext

import kotlin.math.max
import kotlin.math.min

class SizeFloat(var width: Float, var height: Float) {

    val max get() = max(width, height)
    val min get() = min(width, height)

    override fun equals(other: Any?): Boolean {
        if (other == null ) return false

        if (this === other) return true

        return if (other is SizeFloat)
            width == other.width &&
            height == other.height
        else
            false
    }

    /**
     * Equal sizes give equal hashes; swapped sizes such as 2x3 and 3x2 also collide, because xor
     * ignores order.
     */
    override fun hashCode() = width.hashCode() xor height.hashCode()

    override fun toString(): String {
        return "${width}x$height"
    }
}
