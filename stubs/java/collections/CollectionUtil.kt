// Stand-in for the Kotlin stdlib's collection helpers as R8 renamed them: only the members this app calls.
package collections

object CollectionUtil {
    @JvmStatic
    fun <T> first(items: Iterable<T>): T = items.first()
}
