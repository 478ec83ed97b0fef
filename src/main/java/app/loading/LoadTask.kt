package app.loading

/**
 * A load request whose outcome is delivered to [callback] on the main thread once it is done,
 * unless it was canceled.
 */
open class LoadTask(val callback: Callback?) {
    var currentState = LoadState.Running
    var requestResult: Any? = null
    var errorResult: Any? = null

    @Volatile
    private var canceled = false

    fun cancel() {
        canceled = true
    }

    fun isCanceled(): Boolean = canceled

    /** Called when the outcome is about to be delivered; subclasses release their resources. */
    open fun finish() {}

    interface Callback {
        fun onSuccess(result: Any?)

        fun onError(error: Any?)
    }
}
