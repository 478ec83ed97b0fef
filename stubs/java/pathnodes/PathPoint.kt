// Stand-in for Jetpack Compose's path parser point (PathParser.PathPoint): only the members this app calls.
package pathnodes

class PathPoint(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f) {
    fun reset() {
        x = 0f
        y = 0f
    }
}
