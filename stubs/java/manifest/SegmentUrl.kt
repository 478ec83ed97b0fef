// Stand-in for ExoPlayer's DASH RangedUri: only the members this app calls.
package manifest

class SegmentUrl
