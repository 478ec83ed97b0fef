package handlers

/**
 * Receives the result of a task that succeeded.
 */
interface SuccessHandler {
    fun invoke(result: Any?)
}
