// Stand-in for ExoPlayer's CueGroup: only used as a type here.
package com.google.android.exoplayer2.text

class CueGroup
