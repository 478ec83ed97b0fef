// Stand-in for Compose animation's float spring spec: only the members this app calls.
package anim

class FloatSpringSpec(@JvmField val stiffness: Float, @JvmField val visibilityThreshold: Float) : FloatAnimationSpec
