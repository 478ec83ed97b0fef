// Stand-in for the MRAID library's view listener: only the members this app calls.
package mraid

import browser.BrowserCallback
import errors.IabError

interface MraidViewListener {
    fun onLoaded(view: MraidView)
    fun onShown()
    fun onClose()
    fun onPlayVideo(url: String?)
    fun onShowFailed(error: IabError) {}
    fun onLoadFailed(error: IabError) {}
    fun onExpired(error: IabError) {}
    fun onOpenBrowser(view: MraidView, url: String?, callback: BrowserCallback) {}
}
