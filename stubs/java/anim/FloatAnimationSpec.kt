// Stand-in for Compose animation's float animation spec type.
package anim

interface FloatAnimationSpec
