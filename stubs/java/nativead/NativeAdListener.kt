// Stand-in for a native ad listener: only the members this app calls.
package nativead

interface NativeAdListener {
    fun onCloseClick()
}
