// Stand-in for Compose animation's animation vector type.
package animation

abstract class AnimVector
