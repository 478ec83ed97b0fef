// Stand-in for the Google transport runtime's TransportContext.
package runtime

import priority.Priority

class TransportContext(@JvmField val backendName: String, @JvmField val priority: Priority = Priority.DEFAULT) {
    fun withPriority(priority: Priority): TransportContext = TransportContext(backendName, priority)
}
