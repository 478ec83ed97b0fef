// Stand-in for ExoPlayer's listener event carrying an int: only the members this app calls.
package playerevents

class IntEvent(@JvmField val value: Int, @JvmField val kind: Int)
