// Stand-in for ExoPlayer's chunk source listener list: only the members this app calls.
package events

open class ChunkListenerList
