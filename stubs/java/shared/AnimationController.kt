// Stand-in for Compose's vectorized animation spec: only the members this app calls.
package shared

interface AnimationController {
    fun <V> computeTarget(initialValue: V, targetValue: V, initialVelocity: V): V
    fun <V> computeFrame(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V
    fun <V> computeVelocity(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V
    fun <V> computeNextValue(initialValue: V, targetValue: V, initialVelocity: V): Long
}
