// Stand-in for ExoPlayer's media period id as held by its period queue: only the members this app calls.
package source

class MediaPeriodKey(periodUid: Any?) : PeriodId(periodUid)
