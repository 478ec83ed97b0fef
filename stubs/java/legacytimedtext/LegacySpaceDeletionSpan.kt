// Stand-in for legacy ExoPlayer's TTML DeleteTextSpan: only the members this app calls.
package legacytimedtext

class LegacySpaceDeletionSpan
