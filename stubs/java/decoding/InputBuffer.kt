// Stand-in for ExoPlayer's DecoderInputBuffer: only the members this app calls.
package decoding

class InputBuffer {
    @JvmField
    var flags: Int = 0
}
