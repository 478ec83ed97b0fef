// Stand-in for Compose animation's per-index float animation specs: only the members this app calls.
package anim

interface AnimationSpecs {
    fun get(index: Int): FloatAnimationSpec
}
