// Stand-in for ExoPlayer's TrackOutput as used by extractors: only the members this app calls.
package extraction

interface TrackSink
