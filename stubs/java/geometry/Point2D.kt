// Stand-in for Compose UI's Offset constants: only the members this app calls.
package geometry

object Point2D {
    const val ZERO: Long = 0L
}
