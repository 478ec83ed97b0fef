// Stand-in for ExoPlayer's loading info: only the members this app calls.
package loading

open class LoadRequest(@JvmField val positionUs: Long)
