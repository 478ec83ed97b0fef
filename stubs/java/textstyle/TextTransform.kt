// Stand-in for Compose UI's TextGeometricTransform: only the members this app calls.
package textstyle

class TextTransform(val scaleX: Float = 1f, val skewX: Float = 0f)
