// Stand-in for ExoPlayer's chunk source holder: only the members this app calls.
package events

open class ChunkSourceHolder
