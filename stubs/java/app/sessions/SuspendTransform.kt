// Stand-in for Coil's R8-merged suspend lambda that turns the painter's request into its state.
package app.sessions

import kotlin.coroutines.Continuation

class SuspendTransform(
    @JvmField val painter: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : Function2<Any?, Continuation<Any?>, Any?> {
    /** No image loader stands behind it, so the request passes through unchanged. */
    override fun invoke(request: Any?, continuation: Continuation<Any?>): Any? = request
}
