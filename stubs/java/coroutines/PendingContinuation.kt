// Stand-in for kotlinx.coroutines' pending work continuation: only the members this app calls.
package coroutines

typealias PendingContinuation = kotlin.coroutines.Continuation<Unit>
