// Stand-in for the Kotlin stdlib's array sorting helper as R8 renamed it: only the members this app calls.
package arrays

object ArrayOps {
    @JvmStatic
    fun <T> sortWith(array: Array<T>, comparator: Comparator<T>) {
        array.sortWith(comparator)
    }
}
