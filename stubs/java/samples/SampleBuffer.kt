// Stand-in for ExoPlayer's SampleQueue: only the members this app calls.
package samples

import extractor.TrackSink

class SampleBuffer : TrackSink
