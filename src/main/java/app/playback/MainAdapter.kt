/*
 * Drives selection playback for a pack detail screen. It keeps the selected track, step and
 * start/target offsets, passes them to the native audio player through its handle, then redraws
 * the map and track-bar views. Tapping a pattern writes the pad's filter and index, then either
 * opens the pattern editor sheet or, when the pack is locked and the pattern empty, requests a
 * rewarded ad whose callback is held under a cooldown timestamp. A decaying scroll velocity feeds
 * scroll position reads, and every velocity change should go through setScrollVelocity so the
 * decay clock restarts.
 */
package app.playback

import android.os.Bundle
import android.widget.Toast
import com.calnebex.zenrotro.data.ads.AdsManager.AdType as AdUnit2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.moloco.sdk.internal.publisher.e0_2
import com.calnebex.core.components.container.ContainerFrameLayout
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackBase
import app.dispatch2.FlagTask
import geometry.RowBounds
import app.pack2.PackPurchaseType
import app.pack2.PatternRow
import app.pack2.TrackBarDimens
import numbers.toNearestInt
import states.PlayState
import services.AppServices
import app.dispatch5.IndexedTaskRunnable
import tooltip.TextTipView
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.min

class MainAdapter(fragment: MainActivity.PackDetailFragment) {

    /**
     * Held weakly so the adapter does not keep the fragment alive; each use re-reads it and skips
     * the UI work when it is gone.
     */
    val activityRef = WeakReference(fragment)
    var currentPack: Pack? = null

    var trackIndex = 0
    var stepIndex = 0
    var startOffset = 0f
    var targetOffset = 0f
    var savedIndex = 0

    /**
     * One bounds entry per row, sized once from PackBase.rowTotal when the adapter is built.
     */
    val trackPositions =
        Array((PackBase.rowTotal.value as Number).toInt()) { RowBounds(0f, 0f) }

    /**
     * Rewarded-ad cooldown: rewardStart is stamped when an ad is requested, and
     * getRemainingCooldown fires the pending callback once this many milliseconds have passed.
     */
    val rewardDelayMs = 15000
    var rewardStart = 0L
    var pendingCallback: RewardCallback? = null

    /**
     * Width of one step; offsets are stored as step × width and divided back by it to get step
     * numbers.
     */
    val stepScale = TrackBarDimens(0).apply { width = 0f; height = 0f }
    val scrollSpeed = 12f
    val decelerationRate = 5f
    @set:JvmName("assignScrollVelocity")
    var scrollVelocity = 0f
    var scrollOffset = 0f

    /**
     * Converts the offset back to a step, e.g. offset 300 with width 100 gives step 3.
     */
    fun getTargetStep(): Int = (targetOffset / stepScale.width).toNearestInt()
    fun getStartStep(): Int = (startOffset / stepScale.width).toNearestInt()


    /**
     * Advances scrollOffset lazily on each read. While |velocity| exceeds 0.9, the displacement is
     * decelerationRate × elapsed seconds × |velocity|, capped at |velocity| and signed like the
     * velocity. The offset grows by 12 × displacement and the velocity drops by the same amount,
     * which also restarts the clock. E.g. velocity 10 with 0.1 s elapsed gives displacement 5,
     * offset +60, velocity 5.
     */
    fun getScrollPosition(): Float {
        val absMomentum = abs(scrollVelocity)

        if (absMomentum > 0.9f) {
            val elapsed = (System.nanoTime() - lastUpdateNanos).toFloat()
            val displacement = min(
                absMomentum,
                decelerationRate * elapsed / 1_000_000_000 * absMomentum
            ).let { if (scrollVelocity < 0f) -it else it }
            scrollOffset += scrollSpeed * displacement
            setScrollVelocity(scrollVelocity - displacement)
        }
        return scrollOffset
    }

    /**
     * Returns 0 while the step width is still zero instead of dividing by it.
     */
    fun getScrollStep(): Int =
        if (stepScale.width > 0f) (getScrollPosition() / stepScale.width).toNearestInt()
        else 0

    var lastUpdateNanos = System.nanoTime()
    /**
     * The next position read measures elapsed time from this moment, so a velocity set directly
     * would decay by time from an older update.
     */
    fun setScrollVelocity(velocity: Float) {
        lastUpdateNanos = System.nanoTime()
        scrollVelocity = velocity
    }

    val sheet: PatternEditorSheet? get() = activityRef.get()?.patternSheet



    /**
     * Acts only while selection mode is on: stops the pack player, disables the native selection,
     * redraws and notifies the play button.
     */
    fun pause() {
        if (isPlaying()) {
            AppServices.packPlayer().stop()
            MainActivity.audioPlayer?.let { AudioPlayer.disableSelection(it.handle) }
            refreshViews()
            activityRef.get()?.let { fragment ->
                fragment.playButton!!.post(FlagTask(8, fragment, false))
            }
        }
    }

    /**
     * Milliseconds left before another rewarded ad may be requested; zero or less means the
     * cooldown is over. In that case a pending callback is cleared before it is invoked with true,
     * so it runs at most once.
     */
    fun getRemainingCooldown(): Long {
        val remaining = rewardStart + rewardDelayMs - System.currentTimeMillis()
        if (remaining <= 0L) {
            pendingCallback?.let {
                pendingCallback = null
                it(true)
            }
        }
        return remaining
    }

    fun refreshViews() {
        val fragment = activityRef.get() ?: return
        fragment.mapView!!.invalidate()
        fragment.trackBars!!.invalidate()
    }

    /**
     * Re-applies the selection to the native player. Target and start steps are captured before
     * any assignment, and an offset is rewritten as step × width only when its rounded step
     * differs. When nothing was playing, the editor sheet and pack player are stopped first, and
     * afterwards views are redrawn and the play button notified.
     */
    fun updatePlayback(track: Int = trackIndex) {
        val step = stepIndex
        val target = getTargetStep()
        val start = getStartStep()
        val scale = stepScale

        val proj = MainActivity.project
        val wasPlaying = isPlaying()
        if (proj != null) {
            if (!wasPlaying) {
                sheet?.adapter?.setPlayState(PlayState.STOPPED)
                AppServices.packPlayer().stop()
            }

            if (trackIndex != track) trackIndex = track
            if (stepIndex != step) stepIndex = step
            if (getTargetStep() != target) targetOffset = scale.width * target
            if (getStartStep() != start) startOffset = scale.width * start

            MainActivity.audioPlayer?.let { player ->
                val localTarget = (target - 1).let { index ->
                    if (index < -1) {
                        val clock = proj.clocks[track].findPattern(index)
                        clock?.hiddenIndex ?: index
                    } else {
                        index
                    }
                }
                val localStart = start - 1

                AudioPlayer.enableSelection(player.handle, track, step, localTarget, localStart)
            }

            if (!wasPlaying) {
                refreshViews()
                activityRef.get()?.let { fragment ->
                    fragment.playButton!!.post(FlagTask(8, fragment, true))
                }
            }
        }
    }

    /**
     * Returns false only when the fragment or its sheet is missing. A different row moves the
     * sheet's onPatternBound listener from the old row to the new one. Tapping the same row again
     * refreshes and expands the sheet only if it is not already expanded.
     */
    fun assignPattern(pack: PatternRow): Boolean {
        val sheet = activityRef.get()?.patternSheet ?: return false
        val callback = sheet.onPatternBound

        if (sheet.adapter.currentPattern != pack) {
            sheet.adapter.currentPattern?.listeners?.remove(callback)
            sheet.adapter.currentPattern = pack
            pack.listeners.add(callback)

            if (sheet.expand()) {
                sheet.updatePatternView()
            }
        } else {
            val state = sheet.bottomSheetBehavior.state
            if (state != BottomSheetBehavior.STATE_EXPANDED) {
                sheet.updatePatternView()
                sheet.expand()
            }
        }
        return true
    }

    fun onPatternTapped(i: Int, detailEnt: Int) {
        var index = i
        val proj = MainActivity.project ?: return
        val pad = proj.pads[trackIndex][stepIndex]
        // Indices below -1 refer to patterns, encoded as -(patternIndex + 2)
        if (index < -1) {
            // Re-derives the value through the clock; a missing pattern falls back to patternIndex
            // 0, which gives -2.
            index = -((proj.clocks[trackIndex].findPattern(index)?.patternIndex ?: 0) + 2)
        }
        val current = MainActivity.project ?: return
        pad.setFilter(detailEnt)
        pad.setIndex(index)

        if (index < -1) {
            val pattern = current.patterns[trackIndex][-(index + 2)]
            val latest = MainActivity.project
            val activity = activityRef.get()?.activity

            val result = if (latest != null && activity != null) {
                val track = trackIndex
                val step = stepIndex
                when {
                    // Assignment is allowed when the pack is unlocked, the pattern has content, or
                    // the project has more steps than it computes. The pad then gets the pattern's
                    // hiddenSlotIndex and playback pauses.
                    isUnlocked() || !pattern.isPatternEmpty || latest.stepCount > latest.computeStepCount() -> {
                        assignPattern(pattern).also { assigned ->
                            if (assigned) {
                                latest.pads[track][step].setIndex(pattern.hiddenSlotIndex)
                                pause()
                            }
                        }
                    }
                    // Locked empty pattern after the cooldown: the callback is stored and
                    // timestamped before the ad is shown, and the tap still stops here. During the
                    // cooldown the tap is ignored.
                    getRemainingCooldown() <= 0L -> {
                        if (e0_2.C(activity)) {
                            val adManager = AppServices.adManager()
                            val callback = RewardCallback(this, latest, pattern, track, step)
                            pendingCallback = callback
                            rewardStart = System.currentTimeMillis()
                            adManager.showWhenReady(AdUnit2.RewardPadPattern, activity, callback)
                        } else {
                            Toast.makeText(activity, 2131951856, Toast.LENGTH_SHORT).show()
                        }
                        false
                    }
                    else -> false
                }
            } else false

            if (!result) return
        }

        // Outside the tutorial, the play tip appears when play was never clicked and at least
        // three patterns are filled. Each showing increments tipPlayShowedCount and logs the new
        // count.
        if (!AppServices.settings().isTutorial) {
            if (AppServices.settings().playClickedCount <= 0 && current.countPatternFills() >= 3) {
                activityRef.get()?.let { detail ->
                    val container = detail.containerFrameLayout!!
                    val anchor = detail.playButton!!
                    val tip = TextTipView(anchor)
                    tip.onDisposeAction.add(IndexedTaskRunnable(14))
                    ContainerFrameLayout.addAnimatedChild(container, tip)

                    val analytics = AppServices.analytics()
                    val settings = AppServices.settings()
                    settings.tipPlayShowedCount = settings.tipPlayShowedCount + 1
                    val showNumber = settings.tipPlayShowedCount
                    val bundle = Bundle()
                    bundle.putString("show_number", showNumber.toString())
                    analytics.logEventNamed(bundle, "main_play_tip_showed")
                }
            }
        }

        // Any filled pattern ends the tutorial.
        if (current.countPatternFills() >= 1) {
            AppServices.settings().isTutorial = false
        }
        pause()
    }

    /**
     * Acts only when the requested state differs from the native playable-pattern state, where a
     * missing player counts as not playing. Starting also stops the editor sheet's playback.
     */
    fun setPlaying(playing: Boolean) {
        val player = MainActivity.audioPlayer
        if (playing != (player?.let { AudioPlayer.readPlayablePatternState(it.handle) } ?: false)) {
            if (playing) {
                sheet?.adapter?.setPlayState(PlayState.STOPPED)
            }
            AppServices.packPlayer().stop()
            MainActivity.audioPlayer?.applyPatternState(playing)
            refreshViews()
            activityRef.get()?.playCheckBox?.syncWithState()
        }
    }

    /**
     * Premium status or a bought current pack unlocks patterns; a null pack counts as not bought.
     */
    fun isUnlocked(): Boolean {
        return AppServices.isPremium() || currentPack?.resolveType() == PackPurchaseType.BOUGHT
    }

    /**
     * Selection mode as read from the native player; false when there is no player.
     */
    fun isPlaying(): Boolean =
        MainActivity.audioPlayer?.let { AudioPlayer.checkSelectMode(it.handle) } ?: false

}
