// Stand-in for Kotlin's IntProgression constructor: only the members this app calls.
package ranges

fun IntSpan(first: Int, last: Int, step: Int): IntProgression = IntProgression.fromClosedRange(first, last, step)
