package androidx.lifecycle

import com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import state.StateHolder

/**
 * Coroutine blocks run inside withContext/withTimeout; [kind] selects the body and [first] and
 * [second] hold what it captured.
 *
 * - 23: hands the Moloco metrics event [second] to the event processor [first].
 * - 24: hands the Moloco metric [first] to the event processor [second].
 * - 11: waits until the service registry [first] has services, then reports the error [second]
 *   to every crash-reporting service among them.
 */
class j0_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(): Any? {
        when (kind) {
            23 -> (first as com.smaato.sdk.core.remoteconfig.publisher.b_2).a(second as com.moloco.sdk.acm.d_2)
            24 -> (second as com.smaato.sdk.core.remoteconfig.publisher.b_2).a(first as com.moloco.sdk.acm.h_2)
            11 -> {
                val services = (first as StateHolder).state
                    .first(ConditionSuspendLambda(2, null, 0) as suspend (Any?) -> Boolean) as Iterable<*>
                val error = second as Throwable
                for (service in services.filterIsInstance<CrashReportingService>()) {
                    service.reportThrowable(error)
                }
            }
        }
        return Unit
    }
}
