// Stand-in for ExoPlayer's HLS sample stream wrapper callback: only the members this app calls.
package source

interface SourceCallback {
    fun detach(loader: SourceLoader)
}
