package app.core2

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos

/**
 * Eases in and out along a half cosine, for the soft scale pulses of buttons and hints.
 */
class AnimationInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = (cos((input + 1) * PI) / 2 + 0.5).toFloat()
}
