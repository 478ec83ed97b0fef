// Stand-in for Firebase components' deferred-value handler: only the members this app calls.
package inject

interface ListenerState {
    fun handle(value: Any?)
}
