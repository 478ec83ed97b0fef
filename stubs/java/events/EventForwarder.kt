// Stand-in for ExoPlayer's event dispatcher entry that forwards to a target: only the members this app calls.
package events

open class EventForwarder(@JvmField val target: Any?)
