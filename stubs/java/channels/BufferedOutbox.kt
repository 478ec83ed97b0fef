// Stand-in for kotlinx.coroutines' buffered channel: only the members this app calls.
package channels

import kotlinx.coroutines.channels.Channel

open class BufferedOutbox : Outbox {
    private val channel = Channel<Any?>(Channel.UNLIMITED)

    override fun offer(element: Any?): Boolean = channel.trySend(element).isSuccess
}
