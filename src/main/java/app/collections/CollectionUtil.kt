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

    /** The element at index, or null when index is out of range. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** The first index of item in the list, or -1 when it is absent. */
    @JvmStatic
    fun <T> indexOf(list: List<T>, item: T): Int = list.indexOf(item)
}
