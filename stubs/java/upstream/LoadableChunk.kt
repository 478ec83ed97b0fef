// Stand-in for ExoPlayer's ParsingLoadable: only the members this app calls.
package upstream

class LoadableChunk(@JvmField val dataType: Int) : MediaChunk {
    @JvmField
    var result: Any? = null
}
