// Stand-in for ExoPlayer's VideoSize: only used as a type here.
package com.google.android.exoplayer2.video

class VideoSize
