package app.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps [source] so it can be iterated only once; a second iteration throws.
 */
class OnceSequence(source: Sequence<String>) : ItemSequence {
    private val source = AtomicReference(source)

    override fun iterator(): Iterator<String> =
        (source.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once."))
            .iterator()
}
