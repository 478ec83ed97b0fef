/*
 * Invoking it hands itself, carrying transformFlow, and the downstream collector to a
 * UserAgentEmitOnTask, which runOnScheduler runs on the given scheduler.
 */
package com.renlarix.sdk.service.impl

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

class UserAgentEmitOnLambda(val transformFlow: Flow<String>, val scheduler: Schedulers) : (FlowCollector<String>) -> Unit {
    override fun invoke(thisFlow: FlowCollector<String>) {
        runOnScheduler(
            scheduler,
            UserAgentEmitOnTask(this, thisFlow)
        )
    }
}
