// Stand-in for an Rx-style emitter that takes a cancel hook: only the members this app calls.
package tasks

interface TaskEmitter {
    fun setCancellable(cancellable: Any?)
}
