package ads.waterfall

import ads.util.NetworkRequest

/** Hands the outcome of a next-waterfall request, including a cancel, to its controller. */
class NextWaterfallCallback(private val controller: WaterfallController) :
    NetworkRequest.Callback, NetworkRequest.CancelCallback {

    override fun onSuccess(result: Any?) {
        controller.onRequestSucceeded(result as ByteArray)
    }

    override fun onFail(error: Exception) {
        controller.onRequestFailed("Request next waterfall failed: ${error.message}")
    }

    override fun onCanceled() {
        controller.onRequestFailed("Request next waterfall canceled")
    }
}
