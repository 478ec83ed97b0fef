// Stand-in for ExoPlayer's PlaybackParameters: only used as a type here.
package com.google.android.exoplayer2

class PlaybackParameters
