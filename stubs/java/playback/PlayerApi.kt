// Stand-in for ExoPlayer's Player interface: only the members this app calls.
package playback

interface PlayerApi
