// Stand-in for ExoPlayer's TrackSelectionParameters: only used as a type here.
package com.google.android.exoplayer2.trackselection

open class TrackSelectionParameters
