// Stand-in for ExoPlayer's WebvttSubtitle: only the members this app calls.
package captions

class CueSubtitle(@JvmField val cues: List<Any?>, @JvmField val kind: Int)
