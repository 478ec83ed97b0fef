// Stand-in for ExoPlayer's sequenceable loader callback: only the members this app calls.
package loading

interface LoaderCallback {
    fun onContinueLoadingRequested(source: ContinuousLoader)
}
