package ads.webview

import adevents.AdEvent2

/** A web ad with a close button; a close click is reported to both listeners. */
abstract class CloseableAd {
    @JvmField
    var eventListener: EventListener? = null

    @JvmField
    var closeListener: CloseListener? = null

    interface EventListener {
        fun onEvent(event: AdEvent2)
    }

    interface CloseListener {
        fun onAdEvent(event: AdEvent2)

        fun onClose()
    }
}
