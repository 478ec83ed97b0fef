package app.pack

import app.pack2.Pack2
import java.util.LinkedList

/**
 * A list of named items (packs, or style groups) with a name index next to it; every add and
 * remove here updates both. With duplicate names the index holds the last one added, and removing
 * either element drops the name.
 */
open class PackList<T : Pack2> : LinkedList<T>() {
    val packsByName = hashMapOf<String, T>()

    final override fun add(index: Int, element: T) {
        insertPack(index, element)
    }

    final override fun add(element: T): Boolean {
        return addPack(element)
    }

    final override fun remove(element: T): Boolean {
        packsByName.remove(element.name)
        return super.remove(element)
    }

    final override fun addAll(elements: Collection<T>): Boolean {
        packsByName += elements.map { it.name to it }
        return super.addAll(elements)
    }

    final override fun addAll(index: Int, elements: Collection<T>): Boolean {
        packsByName += elements.map { it.name to it }
        return super.addAll(index, elements)
    }

    /**
     * Membership and position use list equality, not the name index.
     */
    final override fun contains(element: T): Boolean {
        return super.contains(element)
    }

    final override fun indexOf(element: T): Int {
        return super.indexOf(element)
    }

    fun getPackByName(name: String) = packsByName[name]

    final override fun lastIndexOf(element: T): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): T {
        return removeAtIndex(index)
    }

    /**
     * Both end removals go through removeAt, so an override of it still sees them. removeLast on
     * an empty list throws because lastIndex is -1.
     */
    final override fun removeFirst(): T {
        return removeAt(0)
    }

    final override fun removeLast(): T {
        return removeAt(lastIndex)
    }

    fun insertPack(index: Int, element: T) {
        packsByName[element.name] = element
        super.add(index, element)
    }

    fun addPack(element: T): Boolean {
        packsByName[element.name] = element
        return super.add(element)
    }

    // Moves the group to position i; the name index is left as it is.
    fun movePack(g: T, i: Int) {
        val indexOf = indexOf(g)
        super.remove(g)
        // i counts positions before removal, so a target after the old slot shifts down one.
        // Example: [a, b, c] with a moved to 2 becomes [b, a, c]; c moved to 0 becomes [c, a, b].
        super.add((i.takeIf { it <= indexOf } ?: (i - 1)).coerceAtMost(size), g)
    }

    fun removeAtIndex(index: Int): T {
        return super.removeAt(index).also {
            packsByName.remove(it.name)
        }
    }

}
