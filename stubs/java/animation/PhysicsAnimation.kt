// Stand-in for DynamicAnimation's spring animation state: only the members this app calls.
package animation

import kotlin.math.exp
import kotlin.math.sqrt

open class PhysicsAnimation {
    class MassState(@JvmField val value: Float, @JvmField val velocity: Float)

    class Spring {
        @JvmField
        var finalPosition = 0.0

        @JvmField
        var stiffness = 1500.0

        @JvmField
        var velocityThreshold = 0.75

        @JvmField
        var valueThreshold = 0.01

        // Critically damped step towards finalPosition.
        fun updateValues(lastDisplacement: Double, lastVelocity: Double, timeElapsed: Long): MassState {
            // There is no damping ratio, so every step is critically damped, whereas SpringForce
            // defaults to a bouncy 0.5 ratio and also steps under- and overdamped springs.
            val t = timeElapsed / 1000.0
            val w = sqrt(stiffness)
            val c1 = lastDisplacement - finalPosition
            val c2 = lastVelocity + w * c1
            val decay = exp(-w * t)
            val displacement = (c1 + c2 * t) * decay
            val velocity = (c2 - w * (c1 + c2 * t)) * decay
            return MassState((displacement + finalPosition).toFloat(), velocity.toFloat())
        }
    }

    @JvmField
    var lastFrameTime = 0L

    @JvmField
    var value = 0f

    @JvmField
    var velocity = 0f

    @JvmField
    var endRequested = false

    @JvmField
    var pendingPosition = Float.MAX_VALUE

    @JvmField
    val spring = Spring()

    @JvmField
    var minValue = -Float.MAX_VALUE

    @JvmField
    var maxValue = Float.MAX_VALUE

    @JvmField
    val endListeners = ArrayList<Any?>()

    @JvmField
    var running = false

    @JvmField
    var startValueIsSet = false

    open fun notifyValue(value: Float) {}

    companion object {
        private val handler = AnimationTask()

        @JvmStatic
        fun getInstance(): AnimationTask = handler
    }
}
