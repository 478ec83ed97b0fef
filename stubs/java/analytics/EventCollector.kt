// Stand-in for ExoPlayer's analytics collector: only the members this app calls.
package analytics

interface EventCollector {
    val queueTracker: Any?
    val player: Any?

    fun onError(windowIndex: Int?, periodId: Any?, error: Exception)
}
