// Stand-in for the lock object ExoPlayer's decoder counters are guarded by: only the members this app calls.
package playback

class StateLock
