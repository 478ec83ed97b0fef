// Stand-in for ExoPlayer's legacy Subtitle: only the members this app calls.
package subtitle

interface SubtitleTrack
