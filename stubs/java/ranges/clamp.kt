// Stand-in for Kotlin's Float.coerceIn(): only the members this app calls.
package ranges

fun Float.clamp(minimumValue: Float, maximumValue: Float): Float = coerceIn(minimumValue, maximumValue)
