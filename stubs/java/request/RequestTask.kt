// Stand-in for a completable request task: only the members this app calls.
package request

import java.util.concurrent.CompletableFuture

open class RequestTask : CompletableFuture<Any?>()
