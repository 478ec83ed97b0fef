// Stand-in for ExoPlayer's text-emphasis/colour span kept in cue text: only the members this app calls.
package captions

class Color(@JvmField val mode: Int, @JvmField val color1: Int, @JvmField val color2: Int) {
    companion object {
        const val MODE = "0"
        const val COLOR_1 = "1"
        const val COLOR_2 = "2"
    }
}
