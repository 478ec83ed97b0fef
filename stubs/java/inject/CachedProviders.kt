// Stand-in for Dagger's DoubleCheck provider cache: only the members this app calls.
package inject

object CachedProviders {
    @JvmStatic
    fun of(provider: Any?): ValueProvider = Cached(provider)

    private class Cached(private var provider: Any?) : ValueProvider {
        private var value: Any? = null
        private var ready = false

        @Synchronized
        override fun get(): Any? {
            if (!ready) {
                value = (provider as ValueProvider).get()
                ready = true
                provider = null
            }
            return value
        }
    }
}
