// Stand-in for the MRAID library's interstitial: only the members this app calls.
package mraid

class MraidInterstitial {
    @JvmField
    var listener: Listener? = null

    @JvmField
    var isLoaded: Boolean = false

    @JvmField
    var isClosed: Boolean = false

    @JvmField
    var hasError: Boolean = false

    @JvmField
    var destroyOnClose: Boolean = false

    fun destroy() {
        listener = null
    }

    fun notifyShowFailed(error: Any?) {
        listener?.onShowFailed(error)
    }

    interface Listener {
        fun onLoaded(interstitial: MraidInterstitial)
        fun onShown()
        fun onClose()
        fun onShowFailed(error: Any?)
        fun onLoadFailed(error: Any?)
        fun onExpired(error: Any?)
        fun onOpenBrowser(url: String?, callback: Any?)
    }

    companion object {
        @JvmStatic
        fun cleanUp(interstitial: MraidInterstitial) {}
    }
}
