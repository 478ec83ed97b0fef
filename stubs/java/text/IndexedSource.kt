// Stand-in for a library's index-to-value lookup: only the members this app calls.
package text

fun interface IndexedSource {
    fun get(index: Int?): Any?
}
