// Stand-in for ExoPlayer's analytics MediaPeriodQueueTracker owner: only the members this app calls.
package player

class PeriodQueue(@JvmField val collector: Any?)
