// Stand-in for ExoPlayer's LoadEventInfo: only the members this app calls.
package source

class LoadEventInfo(@JvmField val loadDurationMs: Long)
