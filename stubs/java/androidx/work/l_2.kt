// Stand-in for WorkManager's obfuscated foreground-info future (androidx.work.l_2): only the members this app calls.
package androidx.work

class l_2 {
    /** The settable future that receives the worker's foreground info. */
    @JvmField
    val a = Settable()

    class Settable {
        @Volatile
        var value: Any? = null
            private set

        /** Sets the value once; later calls are ignored and return false. */
        fun h(result: Any?): Boolean {
            if (value != null) return false
            value = result
            return true
        }
    }
}
