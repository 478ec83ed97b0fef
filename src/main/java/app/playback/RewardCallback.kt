package app.playback

import app.pack2.PatternRow
import com.calnebex.zenrotro.ext.Project

/**
 * Finishes the rewarded unlock of a pattern that MainAdapter.onPatternTapped offered. A true
 * result (the ad was watched, or MainAdapter's cooldown ran out while this was still pending) puts
 * the pattern on the pad at track/step, as a free pattern would be. The adapter's pending slot is
 * cleared first, so the cooldown does not fire it again.
 */
class RewardCallback(
    val adapter: MainAdapter,
    val project: Project,
    val pattern: PatternRow,
    val track: Int,
    val step: Int
) : (Boolean) -> Unit {

    override fun invoke(rewarded: Boolean) {
        if (adapter.pendingCallback === this) adapter.pendingCallback = null
        if (rewarded && adapter.assignPattern(pattern)) {
            project.pads[track][step].setIndex(pattern.hiddenSlotIndex)
            adapter.pause()
        }
    }
}
