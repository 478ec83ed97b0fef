/*
 * Implements a bottom sheet for editing one pattern row of the current pack, working on the
 * pattern that the recycler's PlayController holds as currentPattern. The init block inflates the
 * layout, registers callbacks and wires every button to a SheetClickListener. updatePatternView
 * then themes the sheet from the row's colours and rebuilds the pattern selector. The companion
 * functions carry out the button actions: AI fill or clear, copy or paste, and choosing a page.
 * They change the project through its nativeHandle and then refresh the recycler cells.
 */
package com.calnebex.zenrotro.activities.sheets

import android.app.Activity
import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.components.TabsLinearLayout as SelectorLinearLayout
import com.calnebex.zenrotro.components.buttons.AiButton
import com.calnebex.zenrotro.components.buttons.CopyPasteButton
import com.calnebex.zenrotro.components.buttons.PlayableButton
import com.calnebex.zenrotro.components.recycler.editor.PatternProgressBar
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler
import com.calnebex.zenrotro.ext.Project
import com.calnebex.zenrotro.data.ads.AdsManager.AdType as AdUnit2
import states.AiButtonState
import states.CopyPasteState
import app.pack2.PackPurchaseType
import app.pack2.PatternRow
import app.playback.PlayController
import util.CommonUtils.Companion.getPackBase
import services.AppServices
import sheetbase.BaseSheet
import sheetbase.PatternCallback
import sheetbase.PatternSelectListener
import sheetbase.SheetBehaviorCallback
import sheetbase.SheetClickListener
import sheetbase.SheetViewInitializer
import app.util2.UiHelpers
import kotlin.math.max

/**
 * Shown and hidden through bottomSheetBehavior, which init starts in STATE_HIDDEN with hiding
 * allowed.
 */
class PatternEditorSheet(context: Context, attrs: AttributeSet?) : BaseSheet(context, attrs) {

    /**
     * Each child view is resolved lazily, only on its first access, by a SheetViewInitializer
     * built with its own index.
     */
    private val recycler: PatternRecycler by lazy(SheetViewInitializer(this,  0))
    private val clearButton: AiButton by lazy(SheetViewInitializer(this,  1))
    private val copyPasteButton: CopyPasteButton by lazy(SheetViewInitializer(this,  2))

    private val dismissButton: Button by lazy(SheetViewInitializer(this,  3))
    private val resizeButtons: Array<Button> by lazy(SheetViewInitializer(this,  4))

    private val recyclerBar: PatternProgressBar by lazy(SheetViewInitializer(this,  5))
    val playButton: PlayableButton by lazy(SheetViewInitializer(this,  6))
    val patternSelector: SelectorLinearLayout by lazy(SheetViewInitializer(this,  7))
    private val titleTextView: TextView by lazy(SheetViewInitializer(this,  8))

    /**
     * Reused buffer for getLocationInWindow, so overlapTrackBarsDistance allocates no new arrays
     * on each read.
     */
    private val viewLocation = intArrayOf(0, 0)

    private val layoutLocation = intArrayOf(0, 0)


    init {
        // With attributes, the layout resource comes from styled attribute 0, falling back to a
        // fixed resource id, and its first child becomes the sheet layout.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PatternEditorSheet, 0, 0)
            inflate(context, typedArray.getResourceId(0, 2131558899), this)
            layout = getChildAt(0) as LinearLayout

            bottomSheetBehavior = BottomSheetBehavior.from(layout!!).apply {
                state = BottomSheetBehavior.STATE_HIDDEN
                isHideable = true
            }
            typedArray.recycle()
        }

        // Registered with the playing state so the sheet hears playback changes for the adapter it
        // shares with the recycler.
        val mainCallback = PatternCallback(this, 0)

        bottomSheetBehavior = BottomSheetBehavior.from(layout!!)
        adapter.playingState.callbacks.add(mainCallback)
        adapter.playButton = playButton

        // Registers the sheet callback only once
        bottomSheetBehavior.addBottomSheetCallback(SheetBehaviorCallback(this))

        clearButton.setOnClickListener(SheetClickListener(this, 0))
        copyPasteButton.setOnClickListener(SheetClickListener(this, 1))

        dismissButton.setOnClickListener(SheetClickListener(this, 2))

        val context = context
        // Widens the recycler's right padding by the right system inset so the last cells are not
        // drawn under a side system bar.
        if (context is CalnebexActivity) {
            recycler.setPadding(
                recycler.getPaddingLeft(),
                recycler.getPaddingTop(),
                recycler.getPaddingRight() + context.systemInsets.right,
                recycler.getPaddingBottom()
            )
        }

        recyclerBar.setAdapter(adapter)

        playButton.setOnClickListener(SheetClickListener(this, 3))

        // Measures each resize button unconstrained and, if it is narrower than tall, raises its
        // minimum width to its height; a button measuring 40 by 48 gets a minimum width of 48, so
        // none is narrower than square.
        for (button in resizeButtons) {
            button.measure(0, 0)
            if (button.getMeasuredWidth() < button.getMeasuredHeight()) {
                button.setMinWidth(button.getMeasuredHeight())
            }
        }
    }

    /**
     * PlayController behind the recycler; it holds currentPattern and mainAdapter, which the other
     * members read.
     */
    val adapter: PlayController
        get() = recycler.adapter

    /**
     * Distance by which the track bars reach below the top of the sheet layout, or null when there
     * is no fragment, no track bars, landscape orientation or multi-window mode.
     */
    val overlapTrackBarsDistance: Int?
        get() {
            val packDetailFragment: MainActivity.PackDetailFragment = adapter.mainAdapter.activityRef.get() ?: return null

            val container: View = packDetailFragment.trackBars ?: return null

            val orientation = resources.configuration.orientation
            return if (orientation != ORIENTATION_PORTRAIT || inMultiWindow()) null else {
                container.getLocationInWindow(this.viewLocation)

                val layout = layout!!
                val layout2 = this.layoutLocation
                layout.getLocationInWindow(layout2)
                // Track bars at window y 300 with height 200 end at 500; a layout top at 450 gives
                // 50, while a layout top at 600 gives -100, which is clamped to 0.
                max(0, (viewLocation[1] + container.height) - layout2[1])
            }
        }

    /**
     * Rebinds the sheet to the adapter's current pattern, returning without changes when there is
     * no pattern, no pack, or no row at the pattern's trackIndex.
     */
    fun updatePatternView() {
        val pattern = adapter.currentPattern
        if (pattern != null) {
            val description: PlayController = adapter
            val mainActivity2 = description.mainAdapter
            val audioPlayer = MainActivity.audioPlayer
            val pack = getPackBase()
            if (pack == null) {
                return
            }

            val row = pack.rows?.get(pattern.trackIndex)
            row?.let {
                val palette = it.rowColors()
                recycler.applyRowColors(pattern.stepCount, palette)

                val textColor = palette.textColor(context)
                val colorMain = palette.mainColor(context)

                recyclerBar.setColor(textColor)

                titleTextView.text = pattern.makeRowTitle(it.displayName())

                description.mainAdapter
                // Number of patterns in this row; it falls back to 0 when the pack, its rows, the
                // row or its patterns are null.
                val selectorCount: Int = getPackBase()?.rows?.get(it.index)?.patterns?.size ?: 0

                // With three patterns and four selector children, the first three are shown and
                // the fourth is gone; one or no pattern hides the whole selector.
                if (selectorCount > 1) {
                    patternSelector.apply {
                        children.forEachIndexed { i, v ->
                            v.visibility = if (i < selectorCount) View.VISIBLE else View.GONE
                        }
                        visibility = View.VISIBLE

                        setMainTextColor(textColor)
                        setMainColor(colorMain)

                        // Clearing the listener before assigning selectIndex keeps that assignment
                        // from reaching the previous listener; a new listener bound to this
                        // pattern is attached afterwards.
                        onSelectedChanger = null
                        selectIndex = pattern.stepCount
                        onSelectedChanger = PatternSelectListener(this, this@PatternEditorSheet, pattern)
                    }
                } else {
                    patternSelector.visibility = View.GONE
                }

                UiHelpers.applyRowTheme(playButton, palette)
                UiHelpers.applyRowTheme(titleTextView, palette)
                UiHelpers.applyRowTheme(copyPasteButton, palette)
                UiHelpers.applyRowTheme(clearButton, palette)
                // Hands the freshly bound pattern to onPatternBound while the buttons are being
                // themed.
                onPatternBound.invoke(pattern)
                UiHelpers.applyRowTheme(dismissButton, palette)
            }
        }
    }

    val onPatternBound = PatternCallback(this, 1)

    companion object {

        @JvmStatic
        fun actionButtons(sheet: PatternEditorSheet): Array<Button> {
            // The four action buttons in a fixed order: play, copy/paste, clear, dismiss.
            return arrayOf<Button>(sheet.playButton, sheet.copyPasteButton, sheet.clearButton, sheet.dismissButton)
        }

        @JvmStatic
        fun updateActionButtons(sheet: PatternEditorSheet, pattern: PatternRow) {
            val clearPattern = pattern.isPatternEmpty
            sheet.clearButton.value = if (clearPattern) AiButtonState.AI else AiButtonState.CLEAR
            sheet.clearButton.setVisibility(View.VISIBLE)

            var canPaste = false
            sheet.adapter.mainAdapter
            MainActivity.project?.let {
                canPaste = Project.hasCopy(it.nativeHandle)
            }

            sheet.copyPasteButton.value = if (canPaste) CopyPasteState.PASTE else CopyPasteState.COPY
            sheet.copyPasteButton.setEnabled(canPaste || !clearPattern)
        }

        @JvmStatic
        fun onAiButtonClick(sheet: PatternEditorSheet, v: View) {
            if (v is AiButton) {
                when (v.value) {
                    AiButtonState.AI -> {
                        if (!AppServices.isPremium()) {
                            val type = sheet.adapter.mainAdapter.currentPack?.resolveType()
                            if (type != PackPurchaseType.BOUGHT) {
                                val l = AppServices.adManager()
                                l.showWhenReady(
                                    AdUnit2.InterstitialAiGenerate,
                                    v.context as Activity,
                                    null
                                )
                            }
                        }
                        val mainActivity = sheet.adapter.mainAdapter
                        val audioPlayer = MainActivity.audioPlayer
                        val pack = getPackBase()
                        if (pack != null) {
                            val i = sheet.adapter.currentPattern
                            if (i != null) {
                                i.fill(pack)
                            }
                        }
                    }

                    AiButtonState.CLEAR -> {
                        // Wipes the pattern in the native project, saves the project, then
                        // notifies the pattern's listeners so observers redraw the cleared steps.
                        sheet.adapter.currentPattern?.let { wp ->
                            Project.wipePadPattern(
                                wp.trackIndex, wp.slotIndex, wp.project.nativeHandle
                            )
                            wp.project.saveProject()
                            wp.listeners.dispatch(wp)
                        }
                    }
                }
                // Reached after either mode, so the cells and haptic feedback follow both the fill
                // and the wipe.
                sheet.recycler.refreshCells(true)
                sheet.performHapticFeedback(3)
            }
        }

        @JvmStatic
        fun onCopyPasteClick(sheet: PatternEditorSheet, v: View) {
            if (v is CopyPasteButton) {
                when (v.value) {
                    CopyPasteState.COPY -> {
                        sheet.adapter.currentPattern?.let { pattern ->
                            Project.copyPattern(
                                pattern.trackIndex,
                                pattern.slotIndex,
                                pattern.project.nativeHandle
                            )
                        }
                    }

                    CopyPasteState.PASTE -> {
                        sheet.adapter.currentPattern?.let { pattern ->
                            val pasted = Project.pastePattern(
                                pattern.trackIndex,
                                pattern.slotIndex,
                                pattern.project.nativeHandle
                            )
                            // Listeners hear of the change only when the native paste reports
                            // success, but the cells are refreshed in either case.
                            if (pasted) {
                                pattern.listeners.dispatch(pattern)
                            }
                        }
                        sheet.recycler.refreshCells(true)
                    }
                }
                sheet.performHapticFeedback(3)
            }
        }

        @JvmStatic
        fun onPatternSelected(
            patternSelector: SelectorLinearLayout,
            sheet: PatternEditorSheet,
            pattern: PatternRow,
            i: Int
        ) {
            patternSelector.performHapticFeedback(3)
            sheet.recycler.selectRowPattern(i)

            Project.writePage(
                pattern.trackIndex, pattern.slotIndex, i,
                pattern.project.nativeHandle
            )
        }
    }
}
