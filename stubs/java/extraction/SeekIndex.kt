// Stand-in for ExoPlayer's SeekMap as used by extractors: only the members this app calls.
package extraction

interface SeekIndex
