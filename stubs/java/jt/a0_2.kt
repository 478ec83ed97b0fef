// Stand-in for kotlinx.coroutines' builders and Job helpers (renamed by R8): launch and cancel.
package jt

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object a0_2 {
    @JvmStatic
    fun j(context: CoroutineContext, cause: java.util.concurrent.CancellationException?) {
        context.cancel(cause)
    }

    @JvmStatic
    fun A(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>
    ): Job = scope.launch(context, start) {
        suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
    }

    /**
     * A null context or start falls back to its default even with its mask bit clear; kotlinx
     * would reject the null.
     */
    @JvmStatic
    fun B(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int
    ): Job = A(
        scope,
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )
}
