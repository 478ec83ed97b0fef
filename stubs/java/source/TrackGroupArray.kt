// Stand-in for ExoPlayer's TrackGroupArray: only the members this app calls.
package source

import tracks.TrackGroupEntry

class TrackGroupArray(vararg groups: Any?) {
    private val groups: Array<out Any?> = groups

    @JvmField
    val length: Int = groups.size

    fun get(index: Int): TrackGroupEntry? = groups[index] as? TrackGroupEntry
}
