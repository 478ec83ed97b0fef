// Stand-in for WorkManager's SettableFuture as the app completes it: only the members this app calls.
package futures

class SettableResult {
    @Volatile
    var value: Any? = null
        private set

    @Volatile
    var failure: Throwable? = null
        private set

    fun set(result: Any?): Boolean {
        if (value != null || failure != null) return false
        value = result
        return true
    }

    fun setException(throwable: Throwable): Boolean {
        if (value != null || failure != null) return false
        failure = throwable
        return true
    }
}
