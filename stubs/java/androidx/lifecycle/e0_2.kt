// Stand-in for AndroidX MutableLiveData's posting state (renamed by R8): only the members this app calls.
package androidx.lifecycle

class e0_2 {
    /** Lock guarding [f]. */
    @JvmField
    val a = Any()

    /** The posted value not yet delivered, or d0_2.k. */
    @JvmField
    var f: Any? = d0_2.k

    @Volatile
    var value: Any? = null
        private set

    /** Delivers the pending value on the main thread. */
    @JvmField
    val j = Runnable {
        val pending: Any?
        synchronized(a) {
            pending = f
            f = d0_2.k
        }
        value = pending
    }
}
