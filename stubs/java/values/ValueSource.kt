// Stand-in for a library's value source: only the members this app calls.
package values

interface ValueSource {
    fun get(): Any?
}
