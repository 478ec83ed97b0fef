// Stand-in for ExoPlayer's analytics listener-event lambda (ListenerSet.Event) of a given kind: the same stand-in as analytics.EventAction.
package listeners

typealias ListenerEvent = analytics.EventAction
