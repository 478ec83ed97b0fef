/*
 * A LinkedHashSet that also keeps its elements in a public list, orderedItems, so they can be read
 * by position as well as tested for membership. Each mutator changes the set first and touches the
 * list only when the set reports a change. This keeps both holding the same elements in insertion
 * order. Mutators lock the instance, so readers of orderedItems lock the set too, as PromoAdapter
 * does.
 */
package app.promo

class IndexedSet<E>: LinkedHashSet<E>() {
    /**
     * Writing to this list directly would put it out of step with the set.
     */
    val orderedItems = arrayListOf<E>()

    @Synchronized
    override fun add(element: E): Boolean {
        if (super.add(element)) {
            return orderedItems.add(element)
        }
        return false
    }

    @Synchronized
    override fun addAll(elements: Collection<E>): Boolean {
        var result = false
        // Going through add keeps duplicates out of orderedItems; the result is true if at least
        // one element was new.
        elements.forEach {
            if (add(it)) result = true
        }
        return result
    }

    @Synchronized
    override fun clear() {
        super.clear()
        orderedItems.clear()
    }

    @Synchronized
    override fun remove(element: E): Boolean {
        if (super.remove(element)) {
            return orderedItems.remove(element)
        }
        return false
    }

    @Synchronized
    override fun removeAll(elements: Collection<E>): Boolean {
        // Converting once gives fast lookups for both the set pass and the list pass.
        val set = elements.toSet()
        if (super.removeAll(set)) {
            return orderedItems.removeAll(set)
        }
        return false
    }

    @Synchronized
    override fun retainAll(elements: Collection<E>): Boolean {
        val set = elements.toSet()
        if (super.retainAll(set)) {
            return orderedItems.retainAll(set)
        }
        return false
    }
}
