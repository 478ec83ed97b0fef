package app.core2

import app.storage.Storage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

object ScopedBlockCoroutine {

    suspend fun CoroutineScope.run(block: suspend (CoroutineScope) -> Any?) {
        block(this)
    }

    // Runs the block on the storage and sets the state flag of the storage it returns.
    suspend fun Storage.run(block: suspend (Storage) -> Any?): Storage {
        // The block must return a Storage whose state.flag is an AtomicBoolean, or the cast
        // throws.
        val storage = block(this) as Storage
        (storage.state.flag as AtomicBoolean).set(true)
        return storage
    }

}
