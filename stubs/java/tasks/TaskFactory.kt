// Stand-in for an Rx-style source factory: only the members this app calls.
package tasks

interface TaskFactory {
    fun create(emitter: TaskEmitter): Any
}
