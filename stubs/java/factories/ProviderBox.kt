// Stand-in for a DI library's boxed provider: only the members this app calls.
package factories

class ProviderBox(private val value: Any?) {
    fun get(): Any? = value
}
