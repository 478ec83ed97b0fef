// Stand-in for the Kotlin stdlib's Set plus helper as R8 renamed it: only the members this app calls.
package sets

object SetOps {
    @JvmStatic
    fun <T> plus(set: Set<T>, element: T): Set<T> = set.plus(element)
}
