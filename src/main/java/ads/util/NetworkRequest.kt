package ads.util

import java.util.concurrent.Executor

/**
 * A request run once on an executor; the subclass does the exchange in [perform] and the result
 * or failure goes to the callback.
 */
abstract class NetworkRequest {
    private var callback: Callback? = null
    private var cancelCallback: CancelCallback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setCancelCallback(callback: CancelCallback?) {
        cancelCallback = callback
    }

    fun request(executor: Executor) {
        executor.execute {
            val result = try {
                perform()
            } catch (e: InterruptedException) {
                cancelCallback?.onCanceled()
                return@execute
            } catch (e: Exception) {
                callback?.onFail(e)
                return@execute
            }
            callback?.onSuccess(result)
        }
    }

    protected abstract fun perform(): Any?

    interface Callback {
        fun onSuccess(result: Any?)

        fun onFail(error: Exception)
    }

    interface CancelCallback {
        fun onCanceled()
    }
}
