// Stand-in for ExoPlayer's TrackGroup: a group of tracks of one content.
package com.google.android.exoplayer2.source

class TrackGroup(@JvmField val length: Int)
