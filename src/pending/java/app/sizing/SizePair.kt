/*
 * An immutable width and height pair compared by value: equals checks both fields, and hashCode is
 * 31 times width's hash plus height's. toString labels it Size, not SizePair. UNSPECIFIED uses
 * AnimationTask.DEFAULT for both sides.
 */
package app.sizing

import com.moloco.sdk.internal.publisher.e0_2

class SizePair(
    val width: e0_2,
    val height: e0_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizePair) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @JvmField
        val UNSPECIFIED = SizePair(AnimationTask.DEFAULT, AnimationTask.DEFAULT)
    }
}
