// Stand-in for the native ad media view's background task: only the members this app calls.
package adviews

class MediaViewTask(private val controller: MediaViewController?, private val kind: Int) : Runnable {
    override fun run() {
        controller?.release()
    }
}
