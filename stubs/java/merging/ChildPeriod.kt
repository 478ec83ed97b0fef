// Stand-in for a child of ExoPlayer's MergingMediaPeriod: only the members this app calls.
package merging

import source.TrackGroupArray

class ChildPeriod(@JvmField val trackGroups: TrackGroupArray) {
    fun assertPrepared() {
        check(trackGroups.length >= 0)
    }
}
