// Stand-in for ExoPlayer's listener-and-handler pair: only the members this app calls.
package relay

open class ListenerSet(@JvmField val listener: Any?)
