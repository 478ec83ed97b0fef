// Stand-in for ExoPlayer's FlagSet: only used as a type here.
package com.google.android.exoplayer2.util

class FlagSet
