// Stand-in for the VAST player's event: only the members this app calls.
package playerevents

class PlayerEvent(@JvmField val code: Int, @JvmField val message: String?)
