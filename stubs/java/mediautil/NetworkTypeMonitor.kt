// Stand-in for ExoPlayer's NetworkTypeObserver: the same stand-in under the name these callers use.
package mediautil

typealias NetworkTypeMonitor = com.google.android.exoplayer2.util.NetworkTypeObserver
