package app.http

import kotlin.coroutines.Continuation

/**
 * An HTTP response whose body can still be read through its call.
 */
interface HttpResponseWrapper {
    fun responseCall(): Call

    interface Call {
        /** Suspends until the body is read as the type described by [typeInfo]; null for no body. */
        fun bodyNullable(typeInfo: Any?, continuation: Continuation<*>): Any?
    }
}
