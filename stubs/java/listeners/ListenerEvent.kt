// Stand-in for ExoPlayer's analytics listener-event lambda (ListenerSet.Event) of a given kind.
package listeners

class ListenerEvent(@JvmField val kind: Int)
