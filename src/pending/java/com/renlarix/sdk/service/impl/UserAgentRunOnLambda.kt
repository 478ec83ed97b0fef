/*
 * Collection of the upstream flow starts directly inside invoke, on the calling thread. Only each
 * delivery to the downstream collector is passed to the scheduler.
 */
package com.renlarix.sdk.service.impl

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

// Forwards every upstream value to the collector on the given scheduler.
class UserAgentRunOnLambda(val transformForConcurrency: Flow<String>, val scheduler: Schedulers) : (FlowCollector<String>) -> Unit {
    override fun invoke(thisFlow: FlowCollector<String>) {
        transformForConcurrency.collect(
            object : FlowCollector<String> {
                override fun emit(value: Either<Throwable, String>) {
                    val collector = thisFlow
                    // Each value, errors included, gets its own task holding the collector and
                    // that value. The order of deliveries then depends on how the scheduler runs
                    // these tasks.
                    runOnScheduler(
                        scheduler,
                        UserAgentRunOnTask(collector, value)
                    )
                }

            }
        )
    }
}
