// Stand-in for an ExoPlayer renderer output listener: only the members this app calls.
package playback

interface PlaybackListener
