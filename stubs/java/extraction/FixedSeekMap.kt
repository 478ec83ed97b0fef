// Stand-in for ExoPlayer's SeekMap.Unseekable as used by extractors: only the members this app calls.
package extraction

class FixedSeekMap(@JvmField val durationUs: Long) : SeekIndex
