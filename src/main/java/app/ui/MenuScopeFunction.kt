/*
 * Adapts a plain (CoroutineScope) -> Unit lambda to a suspend invoke, which runs the lambda
 * synchronously without suspending.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class MenuScopeFunction {

    private val receiver: (CoroutineScope) -> Unit

    constructor(receiver: (CoroutineScope) -> Unit) {
        this.receiver = receiver
    }

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        return receiver(scope)
    }

}
