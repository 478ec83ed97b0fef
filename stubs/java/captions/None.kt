// Stand-in for ExoPlayer's voice/tag span kept in cue text: only the members this app calls.
package captions

class None(@JvmField val tag: String) {
    companion object {
        const val TAG = "0"
    }
}
