// Stand-in for the native ad media view's video orientation: only the members this app calls.
package video

enum class VideoOrientation {
    PORTRAIT, LANDSCAPE
}
