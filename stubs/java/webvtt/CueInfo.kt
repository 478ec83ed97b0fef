// Stand-in for ExoPlayer's WebvttCueInfo: only the members this app calls.
package webvtt

class CueInfo(@JvmField val id: String?, @JvmField val startTimeUs: Long, @JvmField val endTimeUs: Long, @JvmField val text: String)
