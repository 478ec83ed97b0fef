/*
 * Drives a pad-pattern sheet from the shared MainAdapter and player: it computes a 0..1 progress
 * for the active pattern, decides whether that pattern is sounding, and lets the horizontal scroll
 * follow progress through trackingRule. mainAdapter and playButton must be assigned before
 * progress, running state or setPadPlaying are used.
 */
package com.calnebex.zenrotro.adapters

import com.calnebex.core.changer.OnChanger
import com.calnebex.core.components.internal.ScrollParams
import com.calnebex.core.ext.limitRange
import com.calnebex.zenrotro.components.buttons.PlayableButton
import com.calnebex.zenrotro.ext.Project

class PatternSheetAdapter {
    var isTouch = OnChanger(false)
    lateinit var playButton: PlayableButton
    lateinit var mainAdapter: MainAdapter
    var activePattern: Project.PadPattern? = null
    var scrollHorizontal = ScrollParams()

    private var lastPlayableProgress = 0f

    val playableProgress: Float
        get() {
            val player = mainAdapter.player
            // Recomputed only while running; otherwise the last value is kept so the position
            // holds. Pad playback wins over select mode, which wins over main playback; only the
            // main offset is scaled by 64 and wrapped, so 0.5078 becomes 32.5 and then 0.5.
            if (isRunning && player != null) {
                lastPlayableProgress = limitRange(
                    0.0f,
                    if (player.isPadPatternsPlay != PlayableButton.State.STOPPED) player.padPlayableOffset
                    else if (mainAdapter.isSelectMode) player.choicePlayableOffset
                    else player.playableOffset
                        .times(64)
                        .rem(1.0f),
                    1.0f
                )
            }
            return lastPlayableProgress
        }

    val isPadPlaying get() = mainAdapter.player?.isPadPatternsPlay ?: PlayableButton.State.STOPPED

    val isTracking
        get() = scrollHorizontal.focusRule == trackingRule

    fun setTracking(value: Boolean) {
        // Tracking is detected by comparing the scroll's focus rule with this exact lambda
        // instance.
        if (isTracking == value) return
        if (value) scrollHorizontal.focusRatioRule(trackingRule)
        else scrollHorizontal.unfocus()
    }

    fun setPadPlaying(value: PlayableButton.State) {
        activePattern?.let { pattern ->
            mainAdapter.player?.setPadPatternsPlay(value, pattern.row, pattern.column)
            // Any non-stopped state stops main playback and leaves select mode.
            if (value != PlayableButton.State.STOPPED) {
                mainAdapter.isPlaying = false
                mainAdapter.disableSelectMode()
            }
        }
        if (value != PlayableButton.State.STOPPED) setTracking(true)
        playButton.value = isPadPlaying
    }

    /**
     * Stretches progress by 1.4, shifts it by 0.2 and clamps: 0.1 maps to 0, 0.5 stays 0.5, 0.9
     * maps to 1, so focus rests at 0 below about 0.14 and at 1 above about 0.86.
     */
    private val trackingRule: () -> Float = {
        limitRange(0.0f, playableProgress * (1f + pauseRatio * 2) - pauseRatio, 1.0f)
    }

    val isRunning: Boolean
        get() = isRunningInPlayableMode() ||
                mainAdapter.player?.isPadPatternsPlay != PlayableButton.State.STOPPED ||
                isRunningInSelectMode()

    companion object {
        private const val pauseRatio = 0.2f
    }

    private fun isRunningInPlayableMode() =
        activePattern?.let { pattern ->
            mainAdapter.isPlaying && !mainAdapter.isSelectMode &&
                    mainAdapter.run {
                        // Running when the project pattern at the playing column of this row has a
                        // revertIndex equal to this pad's column.
                        project?.patterns?.get(pattern.row)?.get(playingColumn)?.revertIndex ==
                                pattern.column
                    }
        } ?: false

    private fun isRunningInSelectMode() =
        activePattern?.let { pattern ->
            mainAdapter.run {
                // The index check comes before the lookup, so only a non-negative position is
                // used.
                isSelectMode && selectRow == pattern.row && revertSelectOffsetIndex >= 0 &&
                        project?.trackPadPatterns?.get(pattern.row)
                            ?.get(revertSelectOffsetIndex)
                            ?.run { pattern.column == column } == true
            }
        } ?: false
}
