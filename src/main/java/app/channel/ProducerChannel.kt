package app.channel

/**
 * A producer whose channel can report its closing.
 */
interface ProducerChannel : ProducerHandle {
    /** Registers [handler] to run once the channel is closed, with the close cause or null. */
    fun invokeOnClose(handler: (Throwable?) -> Unit)
}
