// Stand-in for the VAST player's progress ticker: only the members this app calls.
package controls

class ProgressTicker(@JvmField val callback: Any?, @JvmField val playerView: Any?, @JvmField val duration: Long) {
    @JvmField
    var position: Long = 0L
}
