// Stand-in for the MRAID library's view listener: only the members this app calls.
package mraid

interface MraidViewListener {
    fun onLoaded(view: MraidView)
    fun onShown()
    fun onClose()
    fun onPlayVideo(url: String?)
}
