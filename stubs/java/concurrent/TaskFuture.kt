// Stand-in for a library's settable task future: resolves once with a value or a failure.
package concurrent

import future.ResultFuture
import java.util.concurrent.CompletableFuture

class TaskFuture : ResultFuture {
    private val future = CompletableFuture<Any?>()

    override fun complete(value: Any?): Boolean = future.complete(value)

    override fun fail(throwable: Throwable): Boolean = future.completeExceptionally(throwable)
}
