// Stand-in for Compose UI's Rect: only the members this app calls.
package geometry

data class RectBounds(val left: Float, val top: Float, val right: Float, val bottom: Float)
