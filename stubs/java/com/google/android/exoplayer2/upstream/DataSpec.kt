// Stand-in for ExoPlayer's DataSpec: the read position the app seeks to.
package com.google.android.exoplayer2.upstream

class DataSpec(val position: Long, val length: Long = -1L)
