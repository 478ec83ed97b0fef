// Stand-in for ExoPlayer's Timeline.Period: only the members this app calls.
package playback

class PeriodInfo
