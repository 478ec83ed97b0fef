// Stand-in for Firebase components' Provider interface: only the members this app calls.
package providers

interface ValueProvider {
    fun get(): Any?
}
