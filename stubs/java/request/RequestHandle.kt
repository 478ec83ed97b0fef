// Stand-in for a request handle delivered once to its callback: only the members this app calls.
package request

open class RequestHandle(
    @JvmField val owner: Owner,
    @JvmField val callback: Callback?,
    @JvmField val payload: Any?,
) {
    @JvmField
    var done = false

    interface Owner {
        val pendingRequests: MutableCollection<RequestHandle>
    }

    interface Callback {
        fun deliver(payload: Any?)
    }
}
