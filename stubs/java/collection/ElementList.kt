// Stand-in for Compose's MutableVector: only the members this app calls.
package collection

class ElementList<T>(var items: Array<T?>) {
    var size: Int = 0
        private set

    fun removeAt(index: Int): T? {
        val removed = items[index]
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        size--
        items[size] = null
        return removed
    }
}
