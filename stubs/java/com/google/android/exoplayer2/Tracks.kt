// Stand-in for ExoPlayer's Tracks: only used as a type here.
package com.google.android.exoplayer2

class Tracks
