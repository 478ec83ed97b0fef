/*
 * Draws a minimap of the project's pad grid: one rounded cell per row and column. A cell takes its
 * row's pack color when its pad has a mode, and the background color otherwise. A playhead line
 * and a frame mark the columns shown by the track bars. onDraw draws nothing without an adapter or
 * MainActivity.audioPlayer, and onTouchEvent returns false in the same cases. onSizeChanged
 * derives the cell size, gap and left offset; when the grid is wider than the view, every x is
 * shifted left in proportion to the adapter's scroll position. Touches turn the x coordinate into
 * a target scroll position and set the adapter's scroll velocity toward it.
 */
package com.calnebex.zenrotro.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.ext.AudioPlayer
import kotlin.math.max
import kotlin.math.min
import app.pack2.CellType
import app.playback.MainAdapter
import app.project.ProjectRepository
import util.CommonUtils

@SuppressLint("ViewConstructor")
class MainMap : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.main_dark3)
        }
        rowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        playheadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            color = context.getColor(R.color.main_turquoise)
            strokeWidth = 6f
        }
        selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 3f
            style = Paint.Style.STROKE
            color = Color.WHITE
        }
    }

    /**
     * One shared Paint is recolored on each call, so a returned Paint holds its color only until
     * the next call. Gray is used when there is no adapter or any lookup in the chain yields null.
     */
    fun getRowPaint(rowIndex: Int): Paint {
        val color: Int =
            if (adapter != null) {
                val colors = CommonUtils.getPackBase()?.rows?.get(rowIndex)?.colors()
                colors?.resolveColor(context) ?: Color.GRAY
            }
            else Color.GRAY

        rowPaint.color = color

        return rowPaint
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val adapter = this.adapter ?: return
        val stepScale = adapter.stepScale
        val player = MainActivity.audioPlayer ?: return
        val project = player.project

        // Cells are laid out column by column. The grid is centered vertically: with height 200,
        // cellSize 10 and 8 rows, the top edge is at 60. Each cell is inset by gap on every side
        // and rounded with a radius of 2·gap.
        for (i in 0 until columnCount) {
            for (row in 0 until rowCount) {
                // When the grid is wider than the view, it shifts left in proportion to the
                // scroll. The scroll fraction, scrollPosition / step width / columnCountWithoutScreen,
                // is multiplied by remainingColumns·cellSize.
                if (cellSize * columnCount + paddingStart + paddingEnd > width) {
                    canvas.drawRoundRect(
                        cellSize * i + gap + offsetX - adapter.getScrollPosition() / stepScale.width / columnCountWithoutScreen * cellSize * remainingColumns,
                        cellSize * row + gap + (height - cellSize * rowCount) / 2f,
                        cellSize * i + cellSize - gap + offsetX - adapter.getScrollPosition() / stepScale.width / columnCountWithoutScreen * cellSize * remainingColumns,
                        cellSize * row + cellSize - gap + (height - cellSize * rowCount) / 2f,
                        gap * 2f,
                        gap * 2f,
                        if (project.pads[row][i].mode != CellType.Null) getRowPaint(row) else backgroundPaint
                    )
                }
                else {
                    canvas.drawRoundRect(
                        cellSize * i + gap + offsetX,
                        cellSize * row + gap + (height - cellSize * rowCount) / 2f,
                        cellSize * i + cellSize - gap + offsetX,
                        cellSize * row + cellSize - gap + (height - cellSize * rowCount) / 2f,
                        gap * 2f,
                        gap * 2f,
                        if (project.pads[row][i].mode != CellType.Null) getRowPaint(row) else backgroundPaint
                    )
                }
            }
        }

        // The playhead is drawn only while readPlayablePatternState is true. Its x is the playable
        // offset times columnCount·cellSize, so 0.5 with 32 columns of 10 px lands 160 px right of
        // offsetX. It runs from 4 px above the first cell's inset to the last cell's inset.
        if (AudioPlayer.readPlayablePatternState(player.handle)) {
            if (cellSize * columnCount + paddingStart + paddingEnd > width) {
                canvas.drawLine(
                    offsetX + cellSize * AudioPlayer.readPlayableOffset(player.handle) * columnCount - adapter.getScrollPosition() / stepScale.width / columnCountWithoutScreen * cellSize * remainingColumns,
                    (height - cellSize * rowCount) / 2f - 4 + gap,
                    offsetX + cellSize * AudioPlayer.readPlayableOffset(player.handle) * columnCount - adapter.getScrollPosition() / stepScale.width / columnCountWithoutScreen * cellSize * remainingColumns,
                    (height - cellSize * rowCount) / 2f + cellSize * rowCount - gap,
                    playheadPaint
                )
            } else {
                canvas.drawLine(
                    offsetX + AudioPlayer.readPlayableOffset(player.handle) * columnCount * cellSize,
                    (height - cellSize * rowCount) / 2f - 4 + gap,
                    offsetX + AudioPlayer.readPlayableOffset(player.handle) * columnCount * cellSize,
                    (height - cellSize * rowCount) / 2f + cellSize * rowCount - gap,
                    playheadPaint
                )
            }
        }

        // The frame spans columnCountOnScreen cells, starting at scrollPosition / step width. It is
        // widened vertically by the stroke width.
        if (cellSize * columnCount + paddingStart + paddingEnd > width) {
            canvas.drawRoundRect(
                offsetX + cellSize * adapter.getScrollPosition() / stepScale.width - adapter.getScrollPosition() / stepScale.width / columnCountWithoutScreen * cellSize * remainingColumns,
                (height - cellSize * rowCount) / 2f - selectionPaint.strokeWidth,
                offsetX + cellSize * adapter.getScrollPosition() / stepScale.width - adapter.getScrollPosition() / stepScale.width / columnCountWithoutScreen * cellSize * remainingColumns + cellSize * columnCountOnScreen,
                (height + cellSize * rowCount) / 2f + selectionPaint.strokeWidth,
                gap * 2f,
                gap * 2f,
                selectionPaint
            )
        }
        else {
            canvas.drawRoundRect(
                offsetX + cellSize * adapter.getScrollPosition() / stepScale.width,
                (height - cellSize * rowCount) / 2f - selectionPaint.strokeWidth,
                offsetX + cellSize * adapter.getScrollPosition() / stepScale.width + cellSize * columnCountOnScreen,
                (height + cellSize * rowCount) / 2f + selectionPaint.strokeWidth,
                gap * 2f,
                gap * 2f,
                selectionPaint
            )
        }

        // Requesting another frame at the end keeps the playhead and frame following playback and
        // scrolling with no outside trigger.
        invalidate()
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // rowCount and columnCount read adapter!!, so the adapter must be set before the first
        // layout. Example: w 640, no padding, h 200, 7 rows gives min(20, 25) = 20, visibleColumns
        // 32, remainingColumns 32 and gap 2.5.
        cellSize = min((w - (paddingStart + paddingEnd)) / 32f, h / (rowCount + 1f))
        visibleColumns = (w - (paddingStart + paddingEnd)) / cellSize
        remainingColumns = 64 - visibleColumns
        gap = cellSize / 8
        // The grid is centered horizontally when it fits; otherwise it starts at the left padding.
        offsetX = max(paddingStart.toFloat(), (w - cellSize * columnCount) / 2)
        super.onSizeChanged(w, h, oldw, oldh)
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every accepted event pauses the adapter before it is handled.
        super.onTouchEvent(event)
        val adapter = adapter?: return false
        if (MainActivity.audioPlayer == null) return false
        val stepScale = adapter.stepScale

        adapter.pause()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stopping the velocity on touch-down halts any running scroll before the drag
                // begins.
                adapter.scrollVelocity = 0f

                TrackBars.isDragging = true
            }

            // A cancel also ends the drag and counts as a click.
            MotionEvent.ACTION_CANCEL -> {
                TrackBars.isDragging = false

                performClick()
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> {
                // x is scaled so the division below yields a scroll position. Example: offsetX 0,
                // 32 columns, step width 10, cellSize 20, view width 700 gives x = 100·330 = 33000
                // for a touch at 100. The target is then 33000 / 640 − 10·columnCountOnScreen / 2,
                // which is about 11.6 with 8 columns on screen.
                val x = (event.x - offsetX) * ((columnCount + 1) * stepScale.width)
                val target = x / (cellSize * if (columnCount * cellSize < width) columnCount.toFloat() else visibleColumns) - adapter.stepScale.width * columnCountOnScreen / 2
                // The target is clamped to [0, columnCountWithoutScreen·step width], and velocity
                // covers 1/15 of the remaining distance. A gap of 30 gives a velocity of 2.
                adapter.scrollVelocity = (if (target > 0f) min(target, columnCountWithoutScreen * stepScale.width) else 0f).minus(adapter.getScrollPosition()) / 15f

                // Only ACTION_UP ends the drag here; MOVE events keep it going.
                if (event.action != MotionEvent.ACTION_MOVE) {
                    TrackBars.isDragging = false

                    performClick()
                }
            }
        }
        return true
    }
    /**
     * Reports the click as handled whether or not a listener is set.
     */
    override fun performClick(): Boolean {
        super.performClick()

        return true
    }

    // Each count requires an adapter to be set
    private val columnCount: Int
        get() {
            adapter!!
            return ProjectRepository.padsPerGroup()
        }
    /**
     * The number of steps that fit in the track bars' inner width, truncated and capped at
     * padsPerGroup. For example, 400 px at a step width of 50 gives 8. It is 0 when the activity
     * is gone, trackBars is null or the step width is not positive.
     */
    private val columnCountOnScreen: Int
        get() = adapter!!.let { a -> a.activityRef.get()?.trackBars?.let { if (a.stepScale.width > 0f) ((it.width - it.paddingStart - it.paddingEnd) / a.stepScale.width).toInt().coerceAtMost(ProjectRepository.padsPerGroup()) else 0 } ?: 0 }
    /**
     * The columns outside the frame, which the scroll fraction is measured against in onDraw.
     */
    private val columnCountWithoutScreen: Int
        get() {
            adapter!!
            return ProjectRepository.padsPerGroup() - columnCountOnScreen
        }
    private val rowCount: Int
        get() {
            adapter!!
            // 0 without a player or pack base, and then onDraw draws no cells.
            return MainActivity.audioPlayer?.packBase?.cachedRowCount ?: 0
        }

    /**
     * Both are set only in onSizeChanged; remainingColumns is the part of a 64-column span beyond
     * the visible width.
     */
    var visibleColumns = 0f
    var remainingColumns = 0f
    var adapter: MainAdapter? = null
    private var gap         = 0.0F
    private var cellSize    = 0.0F
    private var offsetX     = 0.0F
    private var backgroundPaint : Paint
    private var rowPaint        : Paint
    private var playheadPaint   : Paint
    private var selectionPaint  : Paint
}
