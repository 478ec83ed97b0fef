// Stand-in for the Google transport runtime's TransportContext: only the members this app calls.
package runtime

class TransportTarget(@JvmField val backendName: String, @JvmField val priority: Any? = null) {
    fun withPriority(priority: Any?): TransportTarget = TransportTarget(backendName, priority)
}
