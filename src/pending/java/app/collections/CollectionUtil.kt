package app.collections

/**
 * Collection helpers for callers that hold untyped collections.
 */
object CollectionUtil {

    /** A new list of the elements in comparator order; the collection is left as it is. */
    @JvmStatic
    fun <T> sortedWith(comparator: Comparator<in T>, collection: Iterable<T>): List<T> =
        collection.sortedWith(comparator)

    /** The element at index in iteration order; throws when index is out of range. */
    @JvmStatic
    fun <T> elementAt(collection: Iterable<T>, index: Int): T = collection.elementAt(index)
}
