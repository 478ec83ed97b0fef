// Stand-in for ExoPlayer's PlayerId.
package player

class PlayerId
