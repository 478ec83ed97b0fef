/*
 * Links the main screen's views to the shared player and project, reaching the fragment's map,
 * track bars and pattern sheet through a weak reference. Scrolling is kept as an offset plus a
 * velocity, and each read of offset advances it by the decayed velocity, so a redraw loop that
 * keeps reading it animates a fling. Changes to offset, playback or select mode redraw both views.
 */
package com.calnebex.zenrotro.adapters

import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import com.calnebex.zenrotro.components.MainMap
import com.calnebex.zenrotro.components.TrackBars
import com.calnebex.zenrotro.components.buttons.PlayableButton
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackBase
import com.calnebex.zenrotro.ext.Project
import com.calnebex.zenrotro.ext.SizeFloat

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class MainAdapter(activity: MainActivity.MainFragment) {

    /**
     * Weak so the adapter does not keep the fragment alive; the view getters below use !! and
     * throw once it is gone or its views are null.
     */
    var mainFragment = WeakReference(activity)
    private val mainMap: MainMap
        get() = mainFragment.get()?.mapView!!
    private val trackBars: TrackBars
        get() = mainFragment.get()?.trackBars!!
    val patternSheet: PatternEditorSheet?
        get() = mainFragment.get()?.patternSheet

    private fun invalidate() {
        mainMap.invalidate()
        trackBars.invalidate()
    }

    /**
     * One vertical range per row, all starting as the empty range 0..0.
     */
    val linesPositionY = Array(PackBase.ROW_COUNT) { 0.0f .. 0.0f }
    var pack: Pack? = null
        set(value) {
            field = value
        }

    val isBought get() = ZenroTro.isPremium() || pack?.paidType == Pack.PaidType.BOUGHT

    val packBase get() = MainActivity.packBase
    val project get() = MainActivity.project
    var patternSize = SizeFloat(0.0f, 0.0f)

    val columnCount get() = Project.COLUMN_COUNT
    val columnCountWithoutScreen: Int
        get() = columnCount - columnCountOnScreen
    var columnCountOnScreen = 0
    val rowCount get() = Project.ROW_COUNT

    // Reading the offset applies the velocity decayed by friction since the last update
    var offset: Float = 0.0f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
        get() {
            if (isVelocity) {
                val last = velocity
                val curTime = System.nanoTime()
                var velocityOld = abs(last)
                // The decay step is friction times elapsed seconds times current speed, capped at
                // that speed; e.g. velocity 10 after 0.01 s gives 0.5, so offset grows by 0.5 *
                // impulse = 6 and velocity drops to 9.5.
                velocityOld = friction * (curTime - lastTimeVelocity) / 1000000000 * velocityOld
                var velocityNew = min(velocityOld, abs(velocity))
                if (last < 0) {
                    velocityNew = -velocityNew
                }
                field += velocityNew * impulse
                // Assigning velocity goes through its setter, which restamps lastTimeVelocity, so
                // the next read measures time from this step; the backing field is changed
                // directly, so no invalidate runs here.
                velocity -= velocityNew
            }
            return field
        }

    /**
     * Nearest whole pattern under the offset, or 0 while the width is not yet known; offset 250
     * with width 100 gives 3.
     */
    val offsetIndex
        get() = if (patternSize.width <= 0) 0
        else (offset / patternSize.width).roundToInt()

    var velocity: Float = 0.0f
        set(value) {
            lastTimeVelocity = System.nanoTime()
            field = value
        }
    private val impulse = 12.0f
    private val friction = 5.0f

    val player get() = MainActivity.player
    /**
     * Truncates toward zero rather than rounding, and throws if no player is set.
     */
    val playingColumn
        get() = player!!
            .playableOffset
            .times(columnCount)
            .toInt()

    val patternEditorAdapter get() = patternSheet?.adapter
    val isCollapsed get() = patternSheet?.isCollapsed ?: false
    val isExpanded get() = patternSheet?.isExpanded ?: false

    var isPlaying: Boolean
        get() = player?.isPatternsPlay ?: false
        set(value) {
            // Starting playback first stops any pad pattern; the preview sound is stopped either
            // way.
            if (value == isPlaying) return
            if (value) {
                patternEditorAdapter?.setPadPlaying(PlayableButton.State.STOPPED)
            }
            ZenroTro.packPreviewSound.stop()
            player?.isPatternsPlay = value
            invalidate()
            mainFragment.get()?.playCheckBox?.updateChecked()
        }

    var selectRow = 0
    var selectIndex = 0
    val selectOffsetIndex
        get() = (_selectOffset / patternSize.width)
            .roundToInt()
    var _selectOffset = 0.0f
    val isSelectMode get() = player?.isSelectModeMethod ?: false

    val filterOffsetIndex
        get() = (_filterOffset / patternSize.width)
            .roundToInt()
    var _filterOffset = 0.0f

    /**
     * Maps the negative indices -1, -2, -3 to 0, 1, 2; any index of 0 or more gives a negative
     * result.
     */
    val revertFilterOffsetIndex
        get() = -(filterOffsetIndex + 1)
    val revertSelectOffsetIndex
        get() = -(selectOffsetIndex + 1)

    /**
     * Below this speed the offset getter stops applying decay.
     */
    val isVelocity get() = abs(velocity) > 0.9f
    private var lastTimeVelocity = System.nanoTime()

    fun disableSelectMode() {
        // Does nothing outside select mode; otherwise it stops the preview sound, leaves select
        // mode in the player and re-enables the fragment's play controls.
        if (!isSelectMode) return
        ZenroTro.packPreviewSound.stop()
        player?.disableSelectMode()
        invalidate()
        mainFragment.get()?.apply {
            playButton!!.isEnabled = true
            playCheckBox!!.isEnabled = true
            playTextView!!.isEnabled = true
        }
    }
}
