package handlers

/**
 * Receives the result of a task that succeeded.
 */
typealias SuccessHandler = (Any?) -> Any?
