/*
 * Shows one saved file as a list row, with its name, date, length, pack image and a source line,
 * and plays or opens it on tap. Setting file rebinds the row only while it is attached;
 * onAttachedToWindow binds it otherwise, and onDetachedFromWindow drops the load listener. When
 * the file's info is not yet loaded, bindFile registers fileListener and starts a background
 * loader, so the row is bound again once the info arrives. A shared SelectableAdapter holds weak
 * references to its rows and owns the checkable-mode flag that switches taps and long presses
 * between opening and selecting.
 */
package com.calnebex.zenrotro.components

import app.dispatch6.TaskRunnable
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackContext
import command.StopAction
import io.bidmachine.h1_2
import io.sentry.config.a_2
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Dispatchers
import listener.HeaderEntry
import loader.FileInfoLoader
import app.popup.DrawablePopup as PopupDialog
import app.player.view.RenameOnClickListener
import app.player.view.ViewLookup
import services.AppServices
import state.CheckedStateListener
import storage.AudioUtil
import app.pack2.ImportFile
import storage.SelectableAdapter
import task.EditTextRunnable
import app.ui.PackRenderClickListener
import app.ui.PlayableButtonCallback

class RenderPlayerItem : FrameLayout, View.OnClickListener, View.OnLongClickListener {

    /**
     * Checked state of this row in selection mode; the listener added here reacts to every
     * setValue made by onClick, onLongClick and setCheckableMode.
     */
    val checkableState = n0_2(false).also { it.c.add(CheckedStateListener(this, 3)) }

    var selectableAdapter: SelectableAdapter? = null
        set(value) {
            // Moves this row from the old adapter's list to the new one. The filter also drops
            // references whose rows have been collected, and setting the same adapter again
            // removes the row and then adds it back, so it is never listed twice.
            val old = field
            if (old != null) {
                old.items = old.items.filter {
                    val item = it.get()
                    item != null && item != this
                }
            }
            field = value
            if (value != null) {
                value.items = value.items + WeakReference(this)
            }
        }
    var pack: PackContext? = null
    var file: ImportFile? = null
        set(value) {
            // The early return skips a redundant rebind and keeps the listener on an unchanged
            // file.
            if (file == value) return
            val old = field
            // fileListener is only registered by bindFile, which runs while attached, so it is
            // only removed from the old file in that state; a detached row already dropped it in
            // onDetachedFromWindow.
            if (old != null && isAttachedToWindow) old.lock.remove(fileListener)
            field = value
            if (isAttachedToWindow) bindFile(value)
        }

    /**
     * Absolute directory paths that bindFile compares with file.parent as exact strings to pick
     * the source label.
     */
    private val importPath = File(context.filesDir, "import")
        .absolutePath
    private val audioPath = File(context.filesDir, "audio")
        .absolutePath
    /**
     * Falls back to a fixed path when no external storage directory is reported.
     */
    private val storagePath = Environment.getExternalStorageDirectory()
        ?.absolutePath ?: "/storage/emulated/0"

    // Rebinds the item once the file's info has been loaded.
    private val fileListener = HeaderEntry(this, null, 4)

    /**
     * Each lazy resolves a child view through a ViewLookup with its own index on first access; the
     * typed getters below cast the result and throw ClassCastException if the view is of another
     * type.
     */
    private val packImageLazy = lazy(ViewLookup(this, 6))
    private val textLayoutLazy = lazy(ViewLookup(this, 7))
    private val timeTextLazy = lazy(ViewLookup(this, 8))
    private val fileNameTextLazy = lazy(ViewLookup(this, 9))
    private val filePathTextLazy = lazy(ViewLookup(this, 10))
    private val dateTimeTextLazy = lazy(ViewLookup(this, 11))
    private val sizeTextLazy = lazy(ViewLookup(this, 0))
    private val playableProgressLazy = lazy(ViewLookup(this, 1))
    private val playableButtonLazy = lazy(ViewLookup(this, 2))
    private val popupMenuLazy = lazy(ViewLookup(this, 3))
    private val checkboxButtonLazy = lazy(ViewLookup(this, 4))
    private val menuButtonLazy = lazy(ViewLookup(this, 5))

    private val packImageView: PackImageFrameLayout get() = packImageLazy.value as PackImageFrameLayout
    private val textLayoutView: LinearLayout get() = textLayoutLazy.value as LinearLayout
    private val timeTextView: TextView get() = timeTextLazy.value as TextView
    private val fileNameTextView: TextView get() = fileNameTextLazy.value as TextView
    private val filePathTextView: TextView get() = filePathTextLazy.value as TextView
    private val dateTimeTextView: TextView get() = dateTimeTextLazy.value as TextView
    private val sizeTextView: TextView get() = sizeTextLazy.value as TextView
    private val playableProgressView: PlayableSeekBar get() = playableProgressLazy.value as PlayableSeekBar
    private val playableButtonView: PlayableButton get() = playableButtonLazy.value as PlayableButton
    private val popupMenuView: PopupDialog get() = popupMenuLazy.value as PopupDialog
    private val checkboxButtonView: CheckBox get() = checkboxButtonLazy.value as CheckBox
    private val menuButtonView: ImageButton get() = menuButtonLazy.value as ImageButton
    /**
     * Callback that receives an ImportFile; nothing in this class invokes it.
     */
    var onDeleteFileCallback: Function1<ImportFile, *>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener(this)
        setOnLongClickListener(this)
    }

    /**
     * False when no adapter is set or the adapter has no checkable-mode state.
     */
    fun isCheckableMode(): Boolean {
        return selectableAdapter?.checkableMode?.b ?: false
    }

    fun bindFile(file: ImportFile?) {
        // Playback controls exist only for files whose loaded info has an audio type.
        val hasAudio = file != null && file.mediaInfo?.audioType != null

        if (hasAudio) {
            val current = AppServices.packPlayer().currentName
            // A file counts as playing only if it is still on disk and its absolute path equals
            // the player's current name. In that case the seek bar replaces the path text and the
            // button shows as checked.
            val exists = file!!.exists() && current != null && current == file.absolutePath
            playableProgressView.isVisible = exists
            filePathTextView.isVisible = !exists
            playableButtonView.isVisible = true
            playableButtonView.setChecked(exists)
        } else {
            playableProgressView.isVisible = false
            filePathTextView.isVisible = true
            playableButtonView.isVisible = false
        }

        if (isCheckableMode()) {
            menuButtonView.isVisible = false
            checkboxButtonView.isVisible = true
        } else {
            // isInvisible keeps the menu's space in the row, so rows without loaded info stay
            // aligned with the others.
            menuButtonView.isInvisible = file?.mediaInfo == null
            checkboxButtonView.isVisible = false
        }

        fileNameTextView.text = file?.nameWithoutExtension
        // The size label is shown only when the debug-info setting is on, but its text is set in
        // every case.
        sizeTextView.isVisible = AppServices.settings().showDebugInfo
        sizeTextView.text = file?.sizeLabel
        dateTimeTextView.text = file?.dateLabel

        val project = file?.mediaInfo?.projectType
        // The pack is looked up by name in the loaded packs. A name with no match yields null, and
        // onClick then ignores taps.
        pack = if (project != null) AppServices.packs().packs[project.packName] else null
        packImageView.pack = pack

        val render = file?.mediaInfo?.audioType
        val audioString = render?.run {
            // The duration is formatted as a Date through the shared AudioUtil format. audioString
            // is true exactly when there is an audio type, so the time is hidden for project-only
            // files.
            timeTextView.text = AudioUtil.dateFormat.format(Date(duration))
            true
        } ?: false
        timeTextView.isInvisible = !audioString

        val projectInfo = file?.mediaInfo?.projectType
        // Without loaded info the path text is cleared; it is filled on the rebind that follows
        // loading.
        if (file == null || file.mediaInfo == null) {
            filePathTextView.text = null
        } else if (render == null && projectInfo != null) {
            // Project-only files get a label based on whether they sit directly in the import
            // directory. Built-in projects get the same string in either place.
            filePathTextView.text =
                if (file.parent == importPath)
                    if (!projectInfo.isBuiltIn) context.getString(2131951974)
                    else context.getString(2131951847)
                else
                    if (!projectInfo.isBuiltIn) context.getString(2131952235)
                    else context.getString(2131951847)

        } else if (render != null) {
            val version = render.title
            // The label names the audio or import directory with the title. Any other parent shows
            // its path with every case-sensitive match of storagePath replaced, for example
            // /storage/emulated/0/Music becomes that string plus /Music (title).
            file.parent?.let {
                filePathTextView.text =
                    when (it) {
                        audioPath -> context.getString(2131951975, version)
                        importPath -> context.getString(2131951973, version)
                        else -> it.replace(
                            storagePath,
                            context.getString(2131951980),
                            false,
                        ) + " ($version)"
                    }
            }
        }

        if (file != null && file.mediaInfo == null) {
            // The listener is added on each bind while the info is missing. getAndSet lets only
            // the first bind of a file start FileInfoLoader on the IO dispatcher, even when
            // several rows share the file.
            file.lock.add(fileListener)
            if (!file.processing.getAndSet(true)) {
                a_2.t(this, Dispatchers.IO, FileInfoLoader(file, this, null, 4))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Forces creation of the lazily looked-up views.
        playableButtonView
        menuButtonView
        textLayoutView

        // Binds only after the views above exist, so a file set while detached is shown now.
        file?.let(::bindFile)
    }

    override fun onClick(v: View) {
        if (isCheckableMode()) {
            // In selection mode a tap only toggles the check and gives haptic feedback; it never
            // opens the file.
            checkableState.setValue(!checkableState.b)
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            return
        }

        val file = file
        val pack = pack
        // Packs not out yet (drawn locked), a missing pack or missing info make the tap a no-op.
        if (pack == null || pack.isFuture || file == null) return
        val info = file.mediaInfo ?: return
        val projectInfo = info.projectType ?: return
        // Logs the count of saved projects and this file's position among them as strings. indexOf
        // gives "-1" when the file is not in that list.
        projectInfo.packName?.let { project ->
            val analytics = AppServices.analytics()
            val total = AppServices.projects().files.size.toString()
            val index = AppServices.projects().files.indexOf(file).toString()

            val bundle = Bundle()
            h1_2.I(bundle, project)
            bundle.putString("saved_projects_count", total)
            bundle.putString("project_index", index)
            analytics.logEventNamed(bundle, "history_project_opened")
        }

        (context as ZenroTroActivity).readPackFile(file)
    }

    override fun onDetachedFromWindow() {
        file?.lock?.remove(fileListener)
        super.onDetachedFromWindow()
    }

    /**
     * A long press enters selection mode and then toggles, so the first long press checks this
     * row. Returning true consumes the press so no click follows.
     */
    override fun onLongClick(view: View?): Boolean {
        if (!isCheckableMode())
            setCheckableMode(true)
        checkableState.setValue(!checkableState.b)
        return true
    }

    /**
     * Updates the shared adapter flag, which may reach other rows, then this row's own buttons.
     * Leaving the mode also unchecks the row.
     */
    fun setCheckableMode(value: Boolean) {
        selectableAdapter?.checkableMode?.setValue(value)

        checkboxButtonView.isVisible = value
        if (value) menuButtonView.isVisible = false
        else {
            menuButtonView.isInvisible = file?.mediaInfo == null
            checkableState.setValue(false)
        }
    }

    private fun getPopupRename(): PopupDialog {
        val popupDialog = PopupDialog(context, 2131558874)
        // Without a file the popup is returned unfilled and without listeners.
        val file = file ?: return popupDialog

        val mPackImageView: PackImageFrameLayout = popupDialog.getContentView().findViewById(R.id.pack_image)
        val mTextLayout: TextView = popupDialog.getContentView().findViewById(R.id.text_layout_one_line)
        val mEditText: EditText = popupDialog.getContentView().findViewById(R.id.rename_edit_text)
        val mOk: View = popupDialog.getContentView().findViewById(R.id.edit_text_ok_button)
        val mClose: View = popupDialog.getContentView().findViewById(R.id.close_popup_button)
        val mPlayableButton: PlayableButton = popupDialog.getContentView().findViewById(R.id.playable_button)

        mPlayableButton.playAction = TaskRunnable(24, file, mPlayableButton)
        mPlayableButton.stopAction = StopAction(18)
        mPlayableButton.isVisible = file.mediaInfo?.audioType != null
        mEditText.setText(file.nameWithoutExtension, TextView.BufferType.EDITABLE)
        mPackImageView.pack = pack

        val render = file.mediaInfo?.audioType
        mTextLayout.isInvisible = render == null
        if (render != null) {
            mTextLayout.text = AudioUtil.dateFormat.format(Date(render.duration))
        }

        // The OK listener gets the edit text, file, audio type, this row and the popup. The close
        // button only dismisses the popup.
        mOk.setOnClickListener(RenameOnClickListener(mEditText, file, render, this, popupDialog))
        mClose.setOnClickListener(PackRenderClickListener(popupDialog::dismiss, 3))

        // Runs 150 ms later, after showRenameDialog has already shown the popup this method
        // returns.
        mEditText.postDelayed(EditTextRunnable(mEditText, 16), 150L)
        return popupDialog
    }

    companion object {

        @JvmStatic
        fun refreshCheckableState(item: RenderPlayerItem, check: Boolean) {
            item.checkboxButtonView.isChecked = check
        }

        @JvmStatic
        fun refreshPlaybackState(item: RenderPlayerItem) {
            if (item.file != null && AppServices.packPlayer().currentName != null &&
                AppServices.packPlayer().currentName == item.file!!.absolutePath
            ) {
                AppServices.packPlayer().stop()
                item.filePathTextView.isVisible = true
                item.playableProgressView.isVisible = false
            }
        }

        @JvmStatic
        fun showMenu(item: RenderPlayerItem, v: View?) {
            // The anchor view must be non-null; a null v throws.
            item.popupMenuView.showAtAnchor(Gravity.END or Gravity.CENTER_VERTICAL, v!!)
        }

        /**
         * Does nothing for a missing file or one already playing; otherwise it starts the file by
         * its path, routes player callbacks to the given button, and shows the seek bar in place
         * of the path.
         */
        @JvmStatic
        fun startPlayback(item: RenderPlayerItem, button: PlayableButton) {
            val file = item.file
            if (file == null || !file.exists()) return
            val current = AppServices.packPlayer().currentName
            if (current != null && current == file.absolutePath) return

            AppServices.packPlayer().playFile(file.absolutePath, file.absolutePath)
            AppServices.packPlayer().setListeners(PlayableButtonCallback(button, 6))

            item.filePathTextView.isVisible = false
            item.playableProgressView.isVisible = true
        }

        @JvmStatic
        fun showRenameDialog(popupDialog: PopupDialog, item: RenderPlayerItem) {
            // Dismisses the menu popup before building the rename popup.
            popupDialog.dismiss()
            val popupRename = item.getPopupRename()

            // h is read from the popup itself, so only the width changes: the rename popup is
            // sized to this row's measured width.
            val w: Int? = item.measuredWidth
            val h = popupRename.fixedHeight
            if (popupRename.fixedWidth != w || popupRename.fixedHeight != h) {
                popupRename.fixedWidth = w
                popupRename.fixedHeight = h
            }

            // Anchors on the row's parent, so the row must be attached to a parent View when this
            // runs.
            popupRename.showAtAnchor(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, item.parent as View)
        }
    }
}
