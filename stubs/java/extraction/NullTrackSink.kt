// Stand-in for ExoPlayer's DiscardingTrackOutput as used by extractors: only the members this app calls.
package extraction

class NullTrackSink : TrackSink
