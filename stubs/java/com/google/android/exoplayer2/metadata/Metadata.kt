// Stand-in for ExoPlayer's Metadata: only used as a type here.
package com.google.android.exoplayer2.metadata

class Metadata
