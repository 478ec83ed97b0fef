// Stand-in for ExoPlayer's TTML DeleteTextSpan: only the members this app calls.
package timedtext

class SpaceDeletionSpan
