// Stand-in for Kotlin's lazy() factory: only the members this app calls.
package factory

object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
