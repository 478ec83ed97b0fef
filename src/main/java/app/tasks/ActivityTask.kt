package app.tasks

import kotlin.coroutines.Continuation

/**
 * Coroutine body launched in an activity's scope (through y_2.a0); [kind] picks the job and
 * [value] is its input. No job is known for any kind in this build, so running it ends at once
 * with Unit.
 */
class ActivityTask(
    val value: Any?,
    val continuation: Continuation<Any?>?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
