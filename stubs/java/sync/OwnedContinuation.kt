// Stand-in for kotlinx.coroutines' MutexImpl.CancellableContinuationWithOwner: only the members this app calls.
package sync

class OwnedContinuation(@JvmField val continuation: Any?, @JvmField val owner: Any?)
