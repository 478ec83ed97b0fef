// Stand-in for ExoPlayer's audio renderer AudioSink listener: the renderer it reports to.
package sink

class AudioSinkCallback(@JvmField val delegate: Any?)
