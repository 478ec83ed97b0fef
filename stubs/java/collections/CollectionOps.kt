// Stand-in for the Kotlin stdlib's collection helpers as R8 renamed them: only the members this app calls.
package collections

object CollectionOps {
    @JvmStatic
    fun <T> single(items: Iterable<T>): T = items.single()

    @JvmStatic
    fun <T> plus(items: Iterable<T>, element: T): List<T> = items.plus(element)
}
