// Stand-in for ExoPlayer's MediaSource.MediaPeriodId as held by the analytics queue tracker: the same stand-in as source.PeriodId.
package periods

typealias PeriodKey = source.PeriodId
