/*
 * Renders the current project's audio to a file on a background coroutine, then lets the user
 * rename it, play it and copy it into the device's music library. onCreate reads the audio format
 * from the intent and closes the screen if MainActivity has no project or player. Otherwise it
 * wires the controls, picks a starting title, and either renders the file or calls startRendering
 * at once when the file already exists. renderProject renames the project file and, only after
 * `rendered` is set, the audio file, keeping `_audioFile` and the project's pendingFiles in step.
 * saveToMusicLibrary inserts a MediaStore entry and copies the bytes into it. The license state,
 * refreshed on resume and on purchase changes, decides what the license button does.
 */
package com.calnebex.zenrotro.activities

import android.Manifest
import android.content.ContentValues
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.system.ErrnoException
import android.system.OsConstants
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.calnebex.zenrotro.data.ads.AdsManager.AdType as AdUnit2
import app.billing.PurchaseGroup
import billing.PurchaseListener
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.PlayableButton
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import com.calnebex.zenrotro.ext.Project
import delegates.LazyVar
import app.core2.TextNormalizer
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pack2.PackPurchaseType
import app.pack2.TypeEntry
import services.AppServices

class RenderActivity : ZenroTroPackActivity(), PurchaseListener {
    /**
     * Default format, replaced in onCreate from the intent bundle before `_audioFile` is first
     * read, since that initializer depends on it.
     */
    private var audioType = TypeEntry.MP3
    /**
     * Set only by startRendering; it gates renaming the audio file, saving from the license
     * button, and cancelling native rendering in finish.
     */
    private var rendered = false
    private val statusText by lazy { findViewById<TextView>(R.id.txt_rendering) }
    private val packImageView by lazy { findViewById<PackImageFrameLayout>(R.id.rl_pack_wrapper) }
    private val progressContainer by lazy { findViewById<View>(R.id.ll_progress) }
    private val mainLayout by lazy { findViewById<View>(R.id.app_layout) }
    private val backButton by lazy { findViewById<ImageButton>(R.id.back_button) }
    private val playButton by lazy { findViewById<PlayableButton>(R.id.playable_button) }
    val subtitleTextView: TextView by lazy { findViewById<TextView>(R.id.txt_pack_info) }
    private val confirmNameButton by lazy { findViewById<View>(R.id.btn_confirm_name) }
    private val doneButton by lazy { findViewById<View>(R.id.btn_done) }
    private val renameButton by lazy { findViewById<View>(R.id.ll_rename) }
    private val saveButton by lazy { findViewById<View>(R.id.btn_save) }
    private val editNameHolder by lazy { findViewById<View>(R.id.ll_name_holder) }
    val titleTextView: TextView by lazy { findViewById<TextView>(R.id.txt_project_name) }
    private val renderingBar by lazy { findViewById<ProgressBar>(R.id.pb_rendering) }
    val nameEditText: EditText by lazy { findViewById<EditText>(R.id.title_name) }
    private val headerLayout by lazy { findViewById<View>(R.id.ll_render_name) }
    private val progressBarHolder by lazy { findViewById<View>(R.id.ll_progress_bar) }
    private val progressText by lazy { findViewById<View>(R.id.flRendering) }
    private val licenseButton by lazy { findViewById<View>(R.id.btn_license) }
    val recommendCheckBox: CheckBox by lazy { findViewById<CheckBox>(R.id.cb_recommend_app) }
    private val licenseLayout by lazy { findViewById<View>(R.id.ll_license_available) }
    private val projectsDir by lazy { filesDir }

    // The rendered audio file; created on first access and replaced when the export is renamed.
    var _audioFile: File by LazyVar {
        // Prefers the file already recorded in pendingFiles for this format; otherwise it falls
        // back to a cache file named "render" plus the format's extension.
        MainActivity.project?.pendingFiles?.get(audioType)
            ?: File(cacheDir, "render" + audioType.extension())
    }

    /**
     * Reads the displayed title, so it reflects whatever renderProject last wrote there.
     */
    val projectName: String
        get() = titleTextView.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle stores an ordinal into TypeEntry.entries; if the bundle or key is absent, MP3
        // is kept.
        audioType = intent
            .getBundleExtra("bundle")
            ?.getInt("audioType",
                TypeEntry.MP3.ordinal
            )
            ?.let { TypeEntry.entries[it] } ?: audioType

        val project = MainActivity.project
        val player = MainActivity.audioPlayer

        // Without both a project and a player nothing can render, so control drops to
        // super.finish, which skips this class's finish override.
        if (project !== null &&
            player !== null
        ) {
            val files = project.pendingFiles
            setContentView(R.layout.activity_render)

            // The interstitial is shown only to non-premium users whose pack was not bought.
            if (!AppServices.isPremium() && packContext?.paidType != PackPurchaseType.BOUGHT)
                AppServices.adManager().showWhenReady(
                    AdUnit2.InterstitialRenderMusic,
                    CalnebexActivity.instance!!,
                    null
                )

            findViewById<ImageButton>(R.id.back_button)
                .setOnClickListener { finish() }

            // Losing focus commits the typed name through renderProject; confirmNameButton
            // triggers this by clearing focus.
            nameEditText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus)
                        renderProject(nameEditText.text.toString())
                }

            editNameHolder.setOnClickListener {
                nameEditText.requestFocus()
            }

            // Enabled and focusable are toggled together to switch edit mode; on entering it the
            // caret moves to the end of the text.
            renameButton.setOnClickListener {
                nameEditText.isEnabled = !nameEditText.isEnabled
                nameEditText.isFocusable = !nameEditText.isFocusable
                if (nameEditText.isFocusable) {
                    nameEditText.requestFocus()
                    nameEditText.setSelection(nameEditText.length())
                }
            }

            saveButton.setOnClickListener {
                if (hasStoragePermission()) {
                    saveToMusicLibrary()
                } else {
                    // Request code 201 is matched in onRequestPermissionsResult, which retries the
                    // save once the permission is granted.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        201
                    )
                }
            }

            doneButton.setOnClickListener {
                finish()
            }

            confirmNameButton.setOnClickListener {
                nameEditText.clearFocus()
            }

            packImageView.pack = packContext

            // If an existing file for this format is already pending, its name becomes the title
            // and nothing is renamed.
            val savedName = files[audioType]
                ?.takeIf { it.exists() }
                ?.nameWithoutExtension

            if (savedName === null) {
                // Fallback order: existing project file, any existing pending file, existing
                // `_audioFile`, pack name, then "unnamed". With no files on disk and a null
                // `_packName`, the result is "unnamed".
                val name = projectFile?.takeIf { it.exists() }?.nameWithoutExtension
                    ?: files.values.firstOrNull { it.exists() }?.nameWithoutExtension
                    ?: _audioFile.takeIf { it.exists() }?.nameWithoutExtension
                    ?: project._packName
                    ?: "unnamed"

                val cleanedName = TextNormalizer.stripSpecialChars(name)
                if (projectName != cleanedName) {
                    titleTextView.text = cleanedName
                }

                // Passes the raw name; renderProject cleans it itself. `rendered` is still false
                // here, so only the project file can be renamed.
                renderProject(name)
            } else {
                val cleanedName = TextNormalizer.stripSpecialChars(savedName)
                if (projectName != cleanedName) {
                    titleTextView.text = cleanedName
                }
            }

            // Renders only when the file is missing. The progress callback drives renderingBar,
            // and startRendering runs back on the main thread once render returns.
            if (!_audioFile.exists()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    player.render(_audioFile, audioType) { progress ->
                        renderingBar.progress = progress
                    }
                    withContext(Dispatchers.Main) {
                        startRendering()
                    }
                }
                // Returning here keeps control out of the finish call at the end.
                return
            }
            startRendering()
            return
        }
        super.finish()
    }

    // Applies a new name to the project file and, once rendered, to the exported audio file.
    fun renderProject(
        name: String
    ) {
        // If cleaning leaves nothing, the pack's name is used, then "Project".
        var cleanName = TextNormalizer.stripSpecialChars(name)

        if (cleanName.isEmpty()) {
            val packName = packContext
            cleanName = packName?.name ?: "Project"
        }

        val files = MainActivity.project
            ?.pendingFiles?.values
            ?.toTypedArray()
            ?: emptyArray<File>()

        // The current project file and every pending file are passed, spread as varargs, so
        // uniqueName can avoid clashing with them.
        val uniqueName = Project.uniqueName(
            this,
            cleanName,
            projectFile,
            *files
        )

        titleTextView.text = uniqueName

        // The project file is renamed only if it exists. The target stays in its directory, or
        // filesDir when there is no parent, with the ".easy" extension.
        if (projectFile != null &&
            projectFile!!.exists()
        ) {
            val targetFile =
                Project.createFile(
                    projectFile?.parentFile ?: projectsDir,
                    uniqueName,
                    ".easy"
                )

            if (targetFile.absolutePath !=
                projectFile!!.absolutePath
            ) {
                // If renameTo fails, currentFile keeps pointing at the old file.
                if (projectFile!!.renameTo(targetFile)) {
                    MainActivity.project
                        ?.currentFile = targetFile
                }
                titleTextView.text =
                    targetFile.nameWithoutExtension
            }
        }

        // The audio file is renamed only after rendering has finished. Its target is named with
        // ".easy" followed by the format's extension.
        if (rendered &&
            _audioFile.exists()
        ) {
            val targetFile =
                Project.createFile(
                    _audioFile.parentFile
                        ?: projectsDir,
                    uniqueName,
                    ".easy" + audioType.extension()
                )

            if (targetFile.absolutePath != _audioFile.absolutePath) {
                // WAV is moved by renameTo. MP3 is rewritten by setTitleMp3 from source to target
                // with the cleaned name as UTF-16 bytes, and the source is then deleted.
                when (audioType) {
                    TypeEntry.WAV -> _audioFile
                        .renameTo(targetFile)

                    TypeEntry.MP3 -> {
                        AudioPlayer.setTitleMp3(
                            _audioFile.absolutePath,
                            targetFile.absolutePath,
                            TextNormalizer.toUtf16Bytes(cleanName)
                        )
                        _audioFile.delete()
                    }
                }

                // Updating both `_audioFile` and pendingFiles makes later reads, and the savedName
                // lookup in the next onCreate, find the renamed file.
                _audioFile = targetFile

                MainActivity.project?.pendingFiles
                    ?.put(
                        audioType,
                        targetFile
                    )
                titleTextView.text =
                    targetFile.nameWithoutExtension
            }

            AppServices.settings().rememberExport(_audioFile.absolutePath)
        }
    }

    fun saveToMusicLibrary() {
        if (_audioFile.exists() &&
            hasStoragePermission()
        ) {
            // Does nothing unless external storage is mounted.
            if (Environment.MEDIA_MOUNTED !=
                Environment.getExternalStorageState()
            ) return

            val musicDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC
                ), "ZenroTro"
            )
            val outFile = File(musicDir, _audioFile.name)
            val values = ContentValues(4).apply {
                put(MediaStore.Audio.Media.TITLE, _audioFile.name)
                put(MediaStore.MediaColumns.DISPLAY_NAME, _audioFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, audioType.mimeTypes.first())
                // Below API 29 the Music/ZenroTro folder is created and its absolute path goes
                // into DATA. From API 29 onward, RELATIVE_PATH lets MediaStore place the file.
                if (SDK_INT < 29) {
                    if (!musicDir.exists()) musicDir.mkdir()
                    put(MediaStore.MediaColumns.DATA, outFile.absolutePath)
                } else {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/ZenroTro")
                }
            }
            try {
                val mediaUri = if (SDK_INT < 29) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                val uri = contentResolver.insert(mediaUri, values)
                uri?.let {
                    contentResolver.openOutputStream(uri)?.use { output ->
                        FileInputStream(_audioFile).use { input ->
                            input.copyTo(output)
                        }
                    }
                }
                // Calls super.finish directly, so the override's cancel step does not run.
                super.finish()
                Toast.makeText(
                    this,
                    getString(R.string.saved_music)
                            + ": "
                            + Environment.DIRECTORY_MUSIC
                            + "/ZenroTro/"
                            + _audioFile.name, Toast.LENGTH_LONG
                ).show()
            } catch (e: IOException) {
                // An ENOSPC errno in the cause selects the disk-space message; any other
                // IOException gets the generic one. The outFile path is only filled in as DATA
                // below API 29.
                val cause = e.cause
                outFile.delete()
                Toast.makeText(this,
                     if (cause is ErrnoException &&
                         cause.errno == OsConstants.ENOSPC
                     ) R.string.error_disk_space else R.string.error_music_disk, Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
                outFile.delete()
                Toast.makeText(
                    this,
                    R.string.error_music_disk, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Accepts 201 from the save button and 401.
        if (requestCode != 201 &&
            requestCode != 401
        ) return

        // -1 is the denied grant value, so any denial counts as failure. An empty result array
        // counts as success, and saveToMusicLibrary then checks the permission again itself.
        val failed = grantResults.any {
            it ==
                    -1
        }

        if (!failed) {
            AppServices.analytics().logEvent(33, null)
            saveToMusicLibrary()
        } else {
            AppServices.analytics().logEvent(34, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the license UI on every resume, in case premium status changed while the
        // activity was away.
        updateLicenseState(AppServices.isPremium())
    }

    override fun onPause() {
        AppServices.packPlayer().pause()
        super.onPause()
    }

    /**
     * Leaving before rendering completes cancels the pending native render through the player's
     * handle.
     */
    override fun finish() {
        super.finish()
        if (rendered.not()) {
            MainActivity.audioPlayer?.let {
                AudioPlayer.cancelPendingRendering(it.nativeHandle)
            }
        }
    }

    // Called once the audio file is ready.
    fun startRendering() {
        // Set before the isFinishing check, so finish will not cancel a render that has already
        // completed.
        rendered = true

        if (!isFinishing) {
            statusText.setText(
                R.string.export_registered
            )
            headerLayout.visibility = View.VISIBLE
            progressText.visibility = View.GONE
            playButton.visibility = View.VISIBLE

            // Records the export path off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                AppServices.settings().rememberExport(_audioFile.absolutePath)
            }
        }
    }

    override fun onStateChanged(
        purchaseGroup: PurchaseGroup
    ) {
        // The purchase state value is cast to Boolean, so any other type throws here.
        updateLicenseState(purchaseGroup.state.value as Boolean)
    }

    fun updateLicenseState(
        hasLicense: Boolean
    ) {
        // Unlicensed and unbought: the license layout is shown and the recommend box is forced on
        // and disabled. The listener is removed first so that setting isChecked does not write the
        // setting. Here the license button saves without checking `rendered`.
        if (!hasLicense &&
            packContext?.paidType != PackPurchaseType.BOUGHT
        ) {
            licenseLayout.visibility = View.VISIBLE

            recommendCheckBox.setOnCheckedChangeListener(null)
            recommendCheckBox.isChecked = true
            recommendCheckBox.isEnabled = false

            licenseButton.setOnClickListener {
                saveToMusicLibrary()
            }
            return
        }

        licenseLayout.visibility = View.GONE

        // Licensed: the box shows the stored setting before the new listener is attached, and the
        // listener then writes each change back.
        recommendCheckBox.isChecked =
            AppServices.settings().isRecommendApp
        recommendCheckBox.isEnabled = true
        recommendCheckBox.setOnCheckedChangeListener { _, isChecked ->
            AppServices.settings().isRecommendApp = isChecked
        }
        licenseButton.setOnClickListener {
            // Saving waits until rendering has finished.
            if (rendered) {
                saveToMusicLibrary()
            }
        }
    }

    companion object {
        /**
         * Read from MainActivity.project on every access, so a rename that updates currentFile is
         * seen at once.
         */
        @JvmStatic
        val projectFile: File?
            get() = MainActivity.project
                ?.currentFile
    }
}
