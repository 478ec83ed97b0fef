// Stand-in for the ad player's stream source: only used as a type here.
package player

class StreamSource
