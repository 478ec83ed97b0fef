// Stand-in for the ad player's stream error: only the members this app calls.
package player

class StreamError(val message: String)
