// Stand-in for the RenlaRix SDK's fullscreen BaseContentController: the ad-closed delivery this app calls.
package com.renlarix.sdk.fullscreen

class BaseContentController {
    interface ContentListener {
        fun onContentClosed()
    }

    companion object {
        @JvmStatic
        fun a(controller: BaseContentController?, listener: ContentListener?) {
            listener?.onContentClosed()
        }
    }
}
