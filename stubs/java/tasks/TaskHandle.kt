// Stand-in for a handle bound to an emitter: only the members this app calls.
package tasks

open class TaskHandle(@JvmField val emitter: TaskEmitter)
