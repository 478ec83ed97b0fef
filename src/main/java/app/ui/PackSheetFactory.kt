/*
 * Builds, on demand, the object a pack detail screen asks for by an integer action code. Invoking
 * the factory switches on that code to create an adapter, a review manager or one of three popup
 * menus, to look up a view in the host fragment's layout, or, for code 18, to load or create the
 * pack's project and make it the app-wide one. Popups wire their controls to callbacks on the
 * host. Lookups return null when the fragment has no view, and results built from the activity
 * return null when it is detached.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.calnebex.core.components.container.ContainerFrameLayout
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import com.calnebex.zenrotro.components.MainMap
import com.calnebex.zenrotro.components.PlayableButton
import com.calnebex.zenrotro.components.TrackBars
import com.calnebex.zenrotro.components.buttons.LikeButton
import com.calnebex.zenrotro.components.buttons.checkbox.CalnebexCheckBox
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout
import com.calnebex.zenrotro.ext.Project
import app.playback.MainAdapter
import app.pack2.PackFileProvider
import app.popup.DrawablePopup
import app.state.LikeState
import app.popup.BasePopup
import com.google.android.play.core.review.ReviewManagerFactory
import services.AppServices
import util.CommonUtils
import java.io.File

// BasePopup declares getContentView() as a function, so Kotlin has no contentView property for it.
internal val BasePopup.contentView: View get() = getContentView()

/**
 * A getter, so the settings object is fetched from AppServices anew on every use rather than
 * captured once.
 */
private val appSettings get() = AppServices.settings()

/**
 * Each invoke() runs the chosen branch again, so popup and adapter codes create a new object per
 * call, while lookups return whatever view the host currently has.
 */
class PackSheetFactory(
    private val host: MainActivity.PackDetailFragment,
    private val action: Int
) : () -> Any? {

    override fun invoke(): Any? = when (action) {
        0 -> {
            MainAdapter(host)
        }

        1 -> {
            // Null when the fragment is not attached to an activity, since the popup is built from
            // the activity.
            host.activity?.let { activity ->
                val popup = DrawablePopup(activity, R.layout.menu_pack_detail)
                val like = popup.contentView.findViewById<LikeButton>(R.id.like_button)

                // The like state mirrors the pack's isFavorite flag at the moment the menu opens,
                // and clicks are delegated to ActionClickListener2 with action 0.
                like.value = (
                    if (host.pack.isFavorite)
                        LikeState.LIKE
                    else
                        LikeState.NOT_LIKE
                )
                like.setOnClickListener {
                    ActionClickListener2(host, 0).onClick(it)
                }

                val rateUsButton = popup.contentView.findViewById<View>(R.id.rate_us_button)
                rateUsButton?.let {
                    // Rate us appears only for packs not yet rated; once isRated is true the
                    // button is GONE and gets no listener.
                    if (!host.pack.isRated) {
                        it.visibility = View.VISIBLE
                        it.setOnClickListener {
                            ActionClickListener2(host, 10).onClick(it)
                        }
                    } else it.visibility = View.GONE
                }

                val playButton = popup.contentView.findViewById<PlayableButton>(R.id.preview_button)
                // Play and stop run the host's pack preview methods.
                playButton?.apply {
                    playAction = Runnable { host.playPackPreview() }
                    stopAction = Runnable { host.stopPackPreview() }
                }

                val name =
                    popup.contentView.findViewById<TextView>(R.id.pack_name_textview)
                name?.text = host.getPackName()

                val label =
                    popup.contentView.findViewById<TextView>(R.id.pack_sample_textview)
                label?.text = host.pack.label

                val tempo =
                    popup.contentView.findViewById<TextView>(R.id.pack_tempo_textview)
                // The tempo is shown as the number followed by BPM, so 120 becomes "120 BPM".
                tempo?.text = host.pack.tempo.toString() + " BPM"

                val image =
                    popup.contentView.findViewById<PackImageFrameLayout>(R.id.pack_art_view)
                image?.pack = host.pack

                val delete = popup.contentView.findViewById<View>(R.id.delete_button)
                delete?.setOnClickListener {
                    ActionClickListener2(host, ActionClickListener2.ACTION_SHOW_DELETE_POPUP).onClick(it)
                }

                // onPackMenuShown is deferred with post, so it runs on a later pass of the UI
                // thread's message queue, after the code that triggered onShow has returned.
                val asDraft = { host.onPackMenuShown(popup) }
                popup.onShow = { popup.contentView.post { asDraft() } }

                val clearPinnedButton = popup.contentView.findViewById<CheckBox>(R.id.clear_pinned)
                clearPinnedButton?.let {
                    // The stored setting is applied before the listener is attached, so restoring
                    // the initial state does not call onClearPinnedChanged; save_pinned below
                    // keeps the same order.
                    it.isChecked = appSettings.isClearPinned
                    it.setOnCheckedChangeListener { _, isChecked ->
                        host.onClearPinnedChanged(isChecked)
                    }
                }

                val savePinnedButton = popup.contentView.findViewById<CheckBox>(R.id.save_pinned)
                savePinnedButton?.let {
                    it.isChecked = appSettings.isSavePinned
                    it.setOnCheckedChangeListener { _, isChecked ->
                        host.onSavePinnedChanged(isChecked)
                    }
                }

                // Share and export are disabled while the current project is empty, and each
                // passes the popup to its handler on the host.
                popup.contentView.findViewById<View?>(R.id.share_button)?.let {
                    it.isEnabled = !host.project.isEmpty()
                    it.setOnClickListener { host.onShareClicked(popup) }
                }

                popup.contentView.findViewById<View?>(R.id.export_button)?.let {
                    it.isEnabled = !host.project.isEmpty()
                    it.setOnClickListener { host.onExportClicked(popup) }
                }

                popup
            }
        }

        2 -> {
            // Codes 2 to 4, 6, 7 and 9 to 16 only look up a view in the fragment's layout, giving
            // null when the fragment has no view or the id is absent.
            host.view?.findViewById<AppFontButton?>(R.id.rename_button)
        }

        3 -> {
            host.view?.findViewById<PatternEditorSheet?>(R.id.pattern_sheet)
        }

        4 -> {
            host.view?.findViewById<ViewGroup?>(R.id.darked_view)
        }

        5 -> {
            // This review manager is built from the activity; code 17 builds one from the
            // application context instead.
            host.activity?.let { activity ->
                ReviewManagerFactory.create(activity)
            }
        }

        6 -> {
            host.view?.findViewById<ContainerFrameLayout?>(R.id.delete_fab)
        }

        7 -> {
            host.view?.findViewById<LikeButton?>(R.id.like_button)
        }

        8 -> {
            // Unlike the plain lookups, this also wires the button to ActionClickListener2 with
            // action 10, the same action the menu's rate-us button uses.
            host.view?.findViewById<View?>(R.id.rate_us_button)?.also {
                it.setOnClickListener(ActionClickListener2(host, 10))
            }
        }

        9 -> {
            host.view?.findViewById<MainMap?>(R.id.rectangle_map)
        }

        10 -> {
            host.view?.findViewById<LinearLayout?>(R.id.sheet_save)
        }

        11 -> {
            host.view?.findViewById<TextView?>(R.id.export_path)
        }

        12 -> {
            host.view?.findViewById<CalnebexCheckBox?>(R.id.save_as_minimized)
        }

        13 -> {
            host.view?.findViewById<View?>(R.id.share_button)
        }

        14 -> {
            host.view?.findViewById<View?>(R.id.export_button)
        }

        15 -> {
            host.view?.findViewById<View?>(R.id.pack_info_layout)
        }

        16 -> {
            host.view?.findViewById<TrackBars?>(R.id.track_bars)
        }

        17 -> {
            host.context?.let { context ->
                val applicationContext = context.applicationContext
                // Falls back to the fragment's own context if applicationContext is null.
                ReviewManagerFactory.create(
                    applicationContext ?: context
                )
            }
        }

        // Returns the project for this pack and makes it MainActivity.project. When no pack base
        // is set, it first reopens the last save recorded in settings. It then reuses the open
        // project if it belongs to this pack, or else loads one from the temp folder or the base
        // file, or else creates a new one. The result is saved and its path stored as
        // lastSaveOpened, which the first step reads next time.
        18 -> run {
            val audio = MainActivity.audioPlayer
            if (CommonUtils.getPackBase() == null) {
                val lastProject = appSettings.lastSaveOpened
                if (lastProject != null) {
                    val newProject = Project(
                        host.requireActivity().applicationContext,
                        lastProject, true, false
                    )
                    // The previous global project is finalized before being replaced, and only
                    // when the new one differs from it.
                    if (newProject != null && MainActivity.project != newProject) {
                        MainActivity.project?.finalize()
                        MainActivity.project = newProject
                    }
                }
            }

            // Reuse the open project when it belongs to this pack
            var project = MainActivity.project
            if (project != null && project._packName == host.pack.name)
                // This early return skips the save and the lastSaveOpened update below.
                return@run project

            val baseFile = PackFileProvider(9, host.pack)() as File
            host.pack.ensureBaseFolder()
            val tempFolder = host.pack.tempDir
            host.pack.ensureBaseFolder()
            // A temp copy wins over the base file, which is then dropped
            val tempIsChanged = when {
                tempFolder.exists() -> {
                    baseFile.delete()
                    true
                }

                baseFile.exists() -> {
                    false
                }

                else -> null
            }

            // There are three outcomes: a temp folder gives true (the base file is already
            // deleted), only a base file gives false, and neither gives null, which falls through
            // to a new Project built from the pack. For example, with both present the project
            // opens from the temp folder and the base file is gone.
            if (tempIsChanged != null) {
                project = if (tempIsChanged) {
                    Project(host.requireActivity().applicationContext, tempFolder.absolutePath, true, false)
                } else {
                    Project(host.requireActivity().applicationContext, baseFile.absolutePath, false, true)
                }

                // A loaded project may carry another pack's name, so it is renamed both on the
                // Kotlin field and through the native handle to keep the two in step.
                if (project != null && project._packName != host.pack.name) {
                    val packName = host.pack.name
                    project._packName = packName
                    val projectPtr = project.nativeHandle
                    Project.setPackNameOf(projectPtr, packName)
                }
            } else project = null

            (project ?: Project(
                host.requireActivity().applicationContext,
                host.pack
            )).also {
                // Every project reaching this point is saved, whether loaded or new, and its
                // currentFile path, or null, becomes lastSaveOpened.
                it.saveProject()
                appSettings.lastSaveOpened = it.currentFile?.absolutePath
                if (MainActivity.project != it) {
                    MainActivity.project?.finalize()
                    MainActivity.project = it
                }
            }
        }

        19 -> {
            host.activity?.let { activity ->
                DrawablePopup(activity, R.layout.menu_export_method).also { popup ->
                    val on = View.OnClickListener { v ->
                        host.onShareExport(popup, v)
                    }
                    // Both export buttons share one listener, and host.onShareExport receives the
                    // clicked view along with the popup.
                    popup.contentView.findViewById<Button>(R.id.export_apm_button)
                        .setOnClickListener(on)
                    popup.contentView.findViewById<Button>(R.id.export_wav_button)
                        .setOnClickListener(on)
                }
            }
        }

        else -> {
            // Any code not matched above, including negatives and values past 19, builds the save
            // menu with save-as-new and overwrite actions.
            host.activity?.let { activity ->
                DrawablePopup(
                    activity,
                    R.layout.menu_save
                ).also { popup ->
                    popup.contentView.findViewById<View?>(R.id.save_as_new_button)?.apply {
                        setOnClickListener {
                            host.onSaveAsNew(popup)
                        }
                    }

                    popup.contentView.findViewById<View?>(R.id.overwrite_button)?.apply {
                        setOnClickListener {
                            host.onOverwriteSave(popup)
                        }
                    }
                }
            }
        }
    }
}
