/*
 * Keeps its elements in the first size slots of content; add and addAll grow the array before
 * writing, and removeAt shifts the tail left.
 */
package app.vector

/**
 * Growable list over a plain array, read directly through [content] by hot loops.
 */
@Suppress("UNCHECKED_CAST")
class ElementList<T>(var content: Array<T?>) {
    var size = 0
        private set

    val items: Array<T?>
        get() = content

    fun add(element: T): Boolean {
        ensureCapacity(size + 1)
        content[size++] = element
        return true
    }

    fun addAll(index: Int, elements: ElementList<T>): Boolean {
        if (elements.size == 0) return false
        ensureCapacity(size + elements.size)
        // Shifts the tail right to open the gap: size 3, index 1 and two new elements move slots 1
        // and 2 to 3 and 4.
        System.arraycopy(content, index, content, index + elements.size, size - index)
        System.arraycopy(elements.content, 0, content, index, elements.size)
        size += elements.size
        return true
    }

    fun removeAt(index: Int): T {
        val removed = content[index] as T
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        // Clears the freed last slot so it keeps no stale reference.
        content[--size] = null
        return removed
    }

    operator fun get(index: Int): T = content[index] as T

    private fun ensureCapacity(capacity: Int) {
        if (capacity > content.size) content = content.copyOf(maxOf(capacity, content.size * 2))
    }
}
