// Stand-in for an ExoPlayer component interface implemented by the app's helper: only the members this app calls.
package playback

interface PlaybackComponent
