// Stand-in for kotlinx.coroutines' ScopeCoroutine: resumes the caller's continuation.
package scope

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ScopedCoroutine(
    override val context: CoroutineContext,
    private val uCont: Continuation<*>,
    private val kind: Int,
) : Continuation<Any?> {
    /**
     * Skips the library's Job completion; resumes directly.
     */
    override fun resumeWith(result: Result<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (uCont as Continuation<Any?>).resumeWith(result)
    }
}
