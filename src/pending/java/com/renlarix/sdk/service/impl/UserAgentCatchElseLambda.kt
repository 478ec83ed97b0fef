/*
 * Invoking it collects the upstream string flow through an anonymous collector that passes each
 * success straight to the downstream collector. It rewrites each failure as a success, so nothing
 * after this stage receives an error.
 */
package com.renlarix.sdk.service.impl

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

// Replaces any upstream error with an empty user agent string.
class UserAgentCatchElseLambda(val transformForConcurrency: Flow<String>) : (FlowCollector<String>) -> Unit {
    override fun invoke(thisFlow: FlowCollector<String>) {
        transformForConcurrency.collect(
            object : FlowCollector<String> {
                override fun emit(value: Either<Throwable, String>) {
                    val collector = thisFlow
                    when (value) {
                        is ErrorResult -> {
                            val cause: Throwable = value.value
                            // The throwable is dropped, so downstream cannot tell a failed
                            // upstream from a real empty value.
                            collector.emit(SuccessResult(""))
                        }
                        is SuccessResult -> {
                            collector.emit(value)
                        }
                    }
                }
            }
        )
    }
}
