// Stand-in for a deferred call that runs with an argument: only the members this app calls.
package deferred

abstract class DeferredCall {
    abstract fun call(arg: Any?)

    companion object {
        @JvmStatic
        fun dispatch(call: DeferredCall, arg: Any?) = call.call(arg)
    }
}
