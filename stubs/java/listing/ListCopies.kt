// Stand-in for a library's immutable list copy helper: only the members this app calls.
package listing

import java.util.Collections

object ListCopies {
    @JvmStatic
    fun copyOf(source: Collection<*>): List<Any?> = Collections.unmodifiableList(ArrayList<Any?>(source))
}
