// Stand-in for the task library's cancel hook that closes a task handle: only the members this app calls.
package cancellation

class HandleCanceller(private val handle: Any?) : AutoCloseable {
    override fun close() {
        (handle as? AutoCloseable)?.close()
    }
}
