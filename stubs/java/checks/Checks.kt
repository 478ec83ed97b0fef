// Stand-in for the library checks R8 merged into one class: dagger's non-null check and lifecycle's view-model construction.
package checks

object Checks {
    @JvmStatic
    fun requireNonNull(value: Any?): Any = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }

    @JvmStatic
    fun <T> createInstance(cls: Class<T>): T = cls.getDeclaredConstructor().newInstance()
}
