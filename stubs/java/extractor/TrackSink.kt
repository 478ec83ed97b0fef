// Stand-in for ExoPlayer's TrackOutput: only the members this app calls.
package extractor

interface TrackSink
