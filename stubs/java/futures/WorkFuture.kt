// Stand-in for WorkManager's SettableFuture: only the members this app calls.
package futures

class WorkFuture {
    @Volatile
    var value: Any? = null

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (value != null) return false
        value = CancelledValue(mayInterruptIfRunning)
        return true
    }

    fun set(result: Any?): Boolean {
        if (value != null) return false
        value = result
        return true
    }

    /**
     * Keeps the future object itself as the value; the library adopts its eventual result.
     */
    fun setFuture(future: Any?): Boolean {
        if (value != null) return false
        value = future
        return true
    }
}
