// Stand-in for ExoPlayer's MergingMediaPeriod: only the members this app calls.
package merging

class MergedPeriod(@JvmField val periods: Array<ChildPeriod>, @JvmField val callback: Callback) {
    @JvmField
    var pendingCount: Int = periods.size

    @JvmField
    var trackGroups: Any? = null

    interface Callback {
        fun onPrepared(period: MergedPeriod)
        fun onContinueLoadingRequested(period: MergedPeriod)
    }
}
