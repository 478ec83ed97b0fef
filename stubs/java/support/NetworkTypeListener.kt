// Stand-in for ExoPlayer's NetworkTypeObserver listener: the same stand-in under the name these callers use.
package support

typealias NetworkTypeListener = com.google.android.exoplayer2.util.NetworkTypeObserver.Listener
