/*
 * Shows the render-and-export screen for the project and audio held in MainActivity's static
 * fields. onCreate renders the audio to a cached mp3 on an IO coroutine unless that file already
 * exists. It then calls showRendering, which sets the rendered flag that sharing, renaming and
 * finish() all check. applyName cleans a typed name, makes it unique, and renames the save file
 * and, once rendered, the mp3 to match. updatePurchaseState runs on resume and on purchase events,
 * and switches the normalize checkbox and export button between a full and a locked mode;
 * exportToMusic copies the mp3 into the shared music collection.
 */
package com.calnebex.zenrotro.activities

import ads.AdType
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import base.BaseActivity
import base.PackState
import billing.PurchaseEvent
import billing.PurchaseListener
import com.google.android.gms.internal.ads.o8
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.Project
import delegates.MutableLazy
import host.ActivityHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.PermissionMessage
import messages.PermissionMessages
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import kotlin.math.ceil

class RenderPack : BaseActivity(false), PurchaseListener {
    /**
     * Starts as render.mp3 in the cache directory and is reassigned by applyName to
     * "<name>.save.mp3" in the save directory, so every reader must go through this property
     * rather than keep an old File.
     */
    private var _audioFile: File by MutableLazy { File(cacheDir, "render.mp3") }
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.title) }
    private val nameView: TextView by lazy { findViewById<TextView>(R.id.name) }
    private val progressView: View by lazy { findViewById<View>(R.id.progress) }
    private val idleView: View by lazy { findViewById<View>(R.id.idle) }
    private val packImageView: PackImageFrameLayout by lazy { findViewById<PackImageFrameLayout>(R.id.packImage) }
    private val normalizeButton: View by lazy { findViewById<View>(R.id.normalize_button) }
    private val nameInputButton: View by lazy { findViewById<View>(R.id.name_input_button) }
    private val saveButton: View by lazy { findViewById<View>(R.id.save_button) }
    private val shareButton: View by lazy { findViewById<View>(R.id.share_button) }
    private val exportButton: View by lazy { findViewById<View>(R.id.export_button) }
    private val backButton: View by lazy { findViewById<View>(R.id.back_button) }
    private val sourceGroup: View by lazy { findViewById<View>(R.id.source_group) }
    private val headerView: View by lazy { findViewById<View>(R.id.header) }
    private val footerView: View by lazy { findViewById<View>(R.id.footer) }
    private val nameInput: EditText by lazy { findViewById<EditText>(R.id.my_name_input) }
    private val checkBox: CheckBox by lazy { findViewById<CheckBox>(R.id.normalize_checkbox) }
    private val purchaseBanner: View by lazy { findViewById<View>(R.id.purchase_banner) }

    /**
     * Set only by showRendering; while false, sharing does nothing, applyName leaves the mp3
     * alone, and finish() releases the player.
     */
    private var rendered: Boolean = false
    private var packName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val project = MainActivity.project
        val audio = MainActivity.audio
        // Both statics must be set before this screen opens; otherwise it closes before any layout
        // is set, through super.finish(), so the release in the finish() override below is not
        // reached.
        if (project == null || audio == null) {
            super.finish()
            return
        }

        setContentView(R.layout.activity_render_pack)

        // The ad call runs only when ZenroTro.instance.A() returns false and the current pack's
        // state is not BOUGHT.
        if (!ZenroTro.instance.A() &&
            currentPack()?.packState() != PackState.BOUGHT
        ) {
            o8.m().show(AdType.InterstitialRenderMusic, ActivityHolder.instance!!, null)
        }

        findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            (it.context as Activity).finish()
        }

        // The name is applied when the field loses focus, not on each keystroke.
        nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                applyName(nameInput.text.toString())
            }
        }

        backButton.setOnClickListener {
            super.finish()
        }

        normalizeButton.setOnClickListener {
            checkBox.performClick()
        }

        // The dialog applies the name on every text change and again on OK; applyName returns
        // early when the cleaned text equals the displayed name, so the repeat is cheap.
        nameInputButton.setOnClickListener {
            AlertDialog.Builder(this)
                .setView(R.layout.dialog_input)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    (dialog as AlertDialog).findViewById<EditText>(R.id.my_input_dialog)?.let {
                        applyName(it.text.toString())
                    }
                }
                .create()
                .apply {
                    show()
                    findViewById<EditText>(R.id.my_input_dialog)?.apply {
                        setText(nameView.text.toString())
                        requestFocus()
                        setSelection(text.length)
                        // Returning false lets the editor run its default action after dismissing
                        // on Done.
                        setOnEditorActionListener { v, actionId, event ->
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                dismiss()
                            }
                            false
                        }
                        doAfterTextChanged {
                            applyName(it.toString())
                        }
                    }
                }
        }

        // save is called only if a project is still present, but the toast and closing happen
        // either way.
        saveButton.setOnClickListener {
            MainActivity.project?.save(this)
            Toast.makeText(this, R.string.saving_completed, Toast.LENGTH_LONG).show()
            super.finish()
        }

        // Before rendering finishes, the mp3 may not exist yet, so taps are ignored.
        shareButton.setOnClickListener {
            if (rendered) {
                val intent = ShareCompat.IntentBuilder(this)
                    .setType("audio/mp3")
                    .setStream(FileProvider.getUriForFile(this, "$packageName.provider", _audioFile))
                    .createChooserIntent()
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                startActivity(intent)
            }
        }

        packImageView.setPack(currentPack())

        // The initial name comes from an existing save file first, then from the project's default
        // name when no mp3 exists yet, and otherwise from the existing mp3's name.
        val saveFile = projectFile
        applyName(if (saveFile?.exists() == true) {
            saveFile.nameWithoutExtension
        } else {
            if (!_audioFile.exists()) {
                project.defaultName()
            } else {
                _audioFile.nameWithoutExtension
            }
        })

        // An existing mp3 counts as already rendered, so rendering is skipped and the screen
        // switches straight to the rendered state.
        if (!_audioFile.exists()) {
            runInBackground(Dispatchers.IO) {
                audio.render(_audioFile)
                withContext(Dispatchers.Main) {
                    showRendering()
                }
            }
        } else {
            showRendering()
        }
    }

    /**
     * Does nothing unless the mp3 exists, storage is available through hasStorage(), and external
     * storage is mounted.
     */
    private fun exportToMusic() {
        val renderedFile = _audioFile
        if (
            renderedFile.exists() &&
            hasStorage() &&
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        ) {
            val values = ContentValues(4).apply {
                put(MediaStore.Audio.Media.TITLE, renderedFile.name)
                put(MediaStore.Audio.Media.DISPLAY_NAME, renderedFile.name)
                put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3")
            }

            // Before Android Q the row needs an absolute DATA path and the folder must be created
            // by hand; from Q on, RELATIVE_PATH lets MediaStore place the file in Music/ZenroTro.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val musicDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MUSIC
                    ),
                    "ZenroTro"
                )
                if (!musicDir.exists()) {
                    musicDir.mkdir()
                }
                values.put(MediaStore.MediaColumns.DATA, "${musicDir.absolutePath}/${renderedFile.name}")
            } else {
                values.put(
                    MediaStore.Audio.Media.RELATIVE_PATH,
                    "${Environment.DIRECTORY_MUSIC}/ZenroTro"
                )
            }

            // A null insert or stream result returns quietly; any exception is printed and the
            // screen stays open.
            try {
                val uri = contentResolver.insert(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Audio.Media.getContentUri(
                            MediaStore.VOLUME_EXTERNAL
                        )
                    },
                    values
                ) ?: return
                val output = contentResolver.openOutputStream(uri) ?: return
                output.use { FileInputStream(renderedFile).use { input ->
                    val buffer = ByteArray(8 * 1024)
                    var byteCount: Int
                    // Copies in 8 KB chunks until read returns -1 at end of file.
                    while (input.read(buffer).also { byteCount = it } >= 0) {
                        output.write(buffer, 0, byteCount)
                    }
                } }

                Toast.makeText(
                    this,
                    "${getString(R.string.saved_file)}: ${Environment.DIRECTORY_MUSIC}/ZenroTro/${renderedFile.name}",
                    Toast.LENGTH_LONG
                ).show()
                super.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: " My:Song! " is trimmed to "My:Song!", the colon becomes "My-Song!", and the
     * invalid "!" is removed, giving "My-Song".
     */
    private fun applyName(enteredName: String) {
        val correctedName = enteredName
            .trim()
            .replace(':', '-')
            .replace(invalidNameChars, "")
        if (correctedName != nameView.text.toString()) {
            nameView.text = correctedName
            // An empty cleaned name falls back to the pack's name, or to "Project" when there is
            // no pack.
            packName = correctedName.ifEmpty { currentPack()?.name ?: "Project" }
            // Uniqueness is checked against the save file when one exists, otherwise against the
            // current mp3.
            val fullName = Project.uniqueName(this, projectFile ?: _audioFile, packName)
            nameView.text = fullName
            val saveFile = projectFile
            if (saveFile != null && saveFile.exists()) {
                val newSave = File(Project.saveDir(this), "$fullName.save")
                if (
                    newSave.absolutePath != saveFile.absolutePath
                ) {
                    // The label shows the new save name even if the rename fails, while the
                    // project's saveFile changes only when it succeeds.
                    if (saveFile.renameTo(newSave)) {
                        MainActivity.project?.saveFile = newSave
                    }
                    nameView.text = newSave.nameWithoutExtension
                }
            }
            // The mp3 is only renamed after rendering, so a render still running on the IO thread
            // never has its output file moved.
            if (rendered && _audioFile.exists()) {
                val newAudio = File(Project.saveDir(this), "$fullName.save.mp3")
                if (newAudio.absolutePath != _audioFile.absolutePath) {
                    // Writes a copy with the pack name as a null-terminated UTF-16 title, then
                    // deletes the old file and points both this screen and the project at the new
                    // path.
                    AudioPlayer.setTitleMp3(_audioFile.absolutePath, newAudio.absolutePath, packName.toUtf16Bytes())
                    _audioFile.delete()
                    _audioFile = newAudio
                    MainActivity.project?.audioFile = newAudio
                    nameView.text = newAudio.nameWithoutExtension
                }
                // Runs on every accepted name change once rendered, even when the mp3 path did not
                // change.
                o8.x().saveLastRender(_audioFile.absolutePath)
            }
        }
    }

    private fun showRendering() {
        rendered = true
        // The flag is set even when the screen is closing, so a render that completes late still
        // counts as done for finish().
        if (!isFinishing()) {
            titleView.setText(R.string.rendered)
            progressView.visibility = View.VISIBLE
            idleView.visibility = View.GONE
        }
    }

    /**
     * enabled comes from ZenroTro.instance.A() on resume or from a purchase event; a BOUGHT pack
     * unlocks export either way.
     */
    private fun updatePurchaseState(enabled: Boolean) {
        if (enabled || currentPack()?.packState() == PackState.BOUGHT) {
            purchaseBanner.visibility = View.GONE
            checkBox.isChecked = o8.x().normalize
            checkBox.isEnabled = true
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                o8.x().normalize = isChecked
            }
            exportButton.setOnClickListener {
                exportToMusic()
            }
        } else {
            purchaseBanner.visibility = View.VISIBLE

            // The listener is removed before forcing the box on, so the locked display never
            // overwrites the stored normalize setting.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = true
            checkBox.isEnabled = false
            exportButton.setOnClickListener {
                super.finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // The player is released only when rendering never completed.
        if (!rendered) {
            MainActivity.audio?.let {
                AudioPlayer.release(it.player)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // media access requests
        if (requestCode == 201 || requestCode == 401) {
            // An empty grantResults array contains no denial, so it takes the granted branch and
            // retries the export.
            if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                PermissionMessages.show(this, PermissionMessage.media_access_rejected)
            } else {
                PermissionMessages.show(this, PermissionMessage.media_access_provided)
                exportToMusic()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updatePurchaseState(ZenroTro.instance.A())
    }

    override fun onPurchaseEvent(event: PurchaseEvent) {
        // The event's result value must be a Boolean; the cast throws otherwise.
        val enabled = event.result.value as Boolean
        updatePurchaseState(enabled)
    }

    // UTF-16 bytes followed by a zero terminator
    private fun String.toUtf16Bytes(): ByteArray {
        // Java's "UTF-16" charset writes a byte-order mark before the big-endian code units.
        val byteArray = this.toByteArray(Charset.forName("UTF-16"))
        // Adds room for one zero UTF-16 unit: "Ab" encodes to 2 mark bytes plus 4 bytes, 6 in all;
        // 6 / 2 + 1 = 4 units, times 2 gives 8 bytes, and the last two stay zero.
        val arrayLength = (ceil(byteArray.size / 2f + 1) * 2).toInt()
        return ByteArray(arrayLength).apply {
            System.arraycopy(byteArray, 0, this, 0, byteArray.size)
        }
    }

    companion object {
        /**
         * Matches any character that is not whitespace, a word character, hyphen, underscore or
         * parenthesis.
         */
        private val invalidNameChars = "[^\\s\\w\\-_()]".toRegex()
        /**
         * Read fresh on every access, so it reflects the project's saveFile after applyName
         * renames it.
         */
        private val projectFile: File? get() = MainActivity.project?.saveFile
    }
}
