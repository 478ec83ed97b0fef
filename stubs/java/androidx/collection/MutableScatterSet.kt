// Stand-in for androidx.collection's MutableScatterSet (collection 1.4+): only the members this app calls.
package androidx.collection

class MutableScatterSet<E> {
    private val elements = HashSet<E>()

    fun add(element: E): Boolean = elements.add(element)

    fun clear() = elements.clear()

    fun any(predicate: (E) -> Boolean): Boolean = elements.any(predicate)
}
