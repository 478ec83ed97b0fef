// Stand-in for ExoPlayer's DiscardingTrackOutput: only the members this app calls.
package extractor

class DiscardingSink : TrackSink
