// Stand-in for ExoPlayer's AudioAttributes: only used as a type here.
package com.google.android.exoplayer2.audio

class AudioAttributes
