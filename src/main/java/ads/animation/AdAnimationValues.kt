/*
 * Snapshots a view's alpha and X/Y translation as an immutable value, built from explicit floats
 * or read from a View.
 */
package ads.animation

import android.view.View

data class AdAnimationValues(val alpha: Float, val translationX: Float, val translationY: Float) {
    constructor(view: View) : this(view.alpha, view.translationX, view.translationY)

    override fun toString(): String {
        return "AdAnimationValues(alpha=$alpha, translationX=$translationX, translationY=$translationY)"
    }

    override fun hashCode(): Int {
        return ((alpha.hashCode() * 31) + translationX.hashCode()) * 31 + translationY.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AdAnimationValues) {
            return false
        } else {
            val that: AdAnimationValues = other
            // Float.compareTo is used rather than ==, so NaN equals NaN and 0.0f differs from
            // -0.0f, which keeps equals consistent with Float.hashCode.
            if (alpha.compareTo(that.alpha) == 0 &&
                translationX.compareTo(that.translationX) == 0 &&
                translationY.compareTo(that.translationY) == 0
            ) {
                return true
            }

            return false
        }
    }
}
