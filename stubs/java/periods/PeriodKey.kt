// Stand-in for ExoPlayer's MediaSource.MediaPeriodId as held by the analytics queue tracker.
package periods

class PeriodKey(@JvmField val periodUid: Any?)
