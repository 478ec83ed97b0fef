// Stand-in for ExoPlayer's analytics listener event (a ListenerSet.Event switch): only the members this app calls.
package analytics

class EventAction(@JvmField val kind: Int)
