package app.job

import kotlin.coroutines.CoroutineContext

/**
 * The job of a coroutine as it sits in its context, looked up with [Key].
 */
interface JobElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<JobElement>
}
