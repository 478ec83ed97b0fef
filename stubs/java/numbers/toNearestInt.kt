// Stand-in for Kotlin's Float.roundToInt(): only the members this app calls.
package numbers

import kotlin.math.roundToInt

fun Float.toNearestInt(): Int = roundToInt()
