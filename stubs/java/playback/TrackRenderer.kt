// Stand-in for ExoPlayer's Renderer: only the members this app calls.
package playback

abstract class TrackRenderer
