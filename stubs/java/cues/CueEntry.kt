// Stand-in for ExoPlayer's CuesWithTiming: only the members this app calls.
package cues

class CueEntry(@JvmField val timeUs: Long)
