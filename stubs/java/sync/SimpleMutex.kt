// Stand-in for kotlinx.coroutines' MutexImpl: only the members this app calls.
package sync

import kotlinx.coroutines.sync.Mutex

class SimpleMutex(locked: Boolean) {
    private val mutex = Mutex(locked)

    fun unlock(owner: Any?) {
        mutex.unlock(owner)
    }
}
