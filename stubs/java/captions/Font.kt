// Stand-in for ExoPlayer's font span kept in cue text: only the members this app calls.
package captions

class Font(@JvmField val familyPath: String, @JvmField val styleType: Int) {
    companion object {
        const val FAMILY_PATH = "0"
        const val STYLE_TYPE = "1"
    }
}
