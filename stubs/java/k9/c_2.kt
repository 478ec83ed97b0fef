// Stand-in for an MRAID web view controller (renamed by R8): the post body, bridge and page set-up its tasks use.
package k9

import java.util.concurrent.atomic.AtomicBoolean

abstract class c_2(@JvmField val p: Bridge) {
    @JvmField
    var d: String? = null

    @JvmField
    val i = AtomicBoolean(false)

    @JvmField
    var m: Any? = null

    @JvmField
    var a = 0

    @JvmField
    var q: Any? = null

    @JvmField
    var c: String? = null

    abstract fun d(post: String?)

    interface Bridge {
        val b: State

        fun c(value: Any?)

        fun a(color: Int)

        fun f(value: Any?)

        fun e(value: Any?)

        fun h(script: String?)
    }

    interface State {
        val d: Any?
    }
}
