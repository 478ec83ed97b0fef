package app.result

/**
 * A failed result: the value slot of a call that threw [exception].
 */
class FailureResult(@JvmField val exception: Throwable)
