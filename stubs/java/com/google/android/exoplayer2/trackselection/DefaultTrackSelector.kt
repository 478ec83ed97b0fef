// Stand-in for ExoPlayer's DefaultTrackSelector: its track info factory and the track info builders this app calls.
package com.google.android.exoplayer2.trackselection

import com.google.android.exoplayer2.source.TrackGroup

class DefaultTrackSelector {
    class Parameters : TrackSelectionParameters()

    open class TrackInfo(val rendererIndex: Int, val trackGroup: TrackGroup, val trackIndex: Int) {
        interface Factory<T : TrackInfo> {
            fun create(rendererIndex: Int, group: TrackGroup, trackIndices: IntArray): List<T>
        }
    }

    companion object {
        /** Audio track infos: one per track of the group. */
        @JvmStatic
        fun b(
            parameters: Parameters?,
            mixedMimeTypeSupports: IntArray?,
            rendererIndex: Int,
            group: TrackGroup,
            trackIndices: IntArray
        ): List<TrackInfo> = List(group.length) { TrackInfo(rendererIndex, group, it) }

        /** Text track infos: one per track of the group. */
        @JvmStatic
        fun e(
            parameters: Parameters?,
            selectedAudioLanguage: String?,
            rendererIndex: Int,
            group: TrackGroup,
            trackIndices: IntArray
        ): List<TrackInfo> = List(group.length) { TrackInfo(rendererIndex, group, it) }
    }
}
