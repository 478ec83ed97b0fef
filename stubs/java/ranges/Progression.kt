// Stand-in for Kotlin's IntProgression: only the members this app calls.
package ranges

typealias Progression = IntProgression
