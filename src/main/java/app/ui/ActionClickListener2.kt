/*
 * Handles clicks on a pack detail screen, picking a branch by the integer action code given at
 * construction, so one listener class serves many views. Each branch works on the fragment it was
 * given: its project, pack, pattern adapter, play box and popups, plus the shared audio player.
 * Two branches write a file into a subfolder of the cache directory and offer it through a chooser
 * with a FileProvider URI. The other branches toggle state, show popups, finish the activity or
 * start another screen.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.state.LikeState
import app.midi.toMidiTrack
import services.AppServices
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.PackRateActivity
import com.calnebex.zenrotro.components.buttons.LikeButton
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import com.calnebex.zenrotro.ext.NativeObject
import com.calnebex.zenrotro.ext.Project
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import kotlin.random.Random

class ActionClickListener2(
    val fragment: MainActivity.PackDetailFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            // Code 0 (and ACTION_DELETE below) stores the like state; the cast requires the
            // clicked view to be a LikeButton, otherwise it throws ClassCastException.
            0 -> fragment.pack.isFavorite = (v as LikeButton).value == LikeState.LIKE
            // Only toggles the play box; the !! throws if the box is not bound yet.
            ACTION_SHOW_PANNELS ->
                fragment.playCheckBox!!.toggle()
            // With no current file, the project is reset at once. Pattern playback is paused first,
            // and the play box is unchecked if the native player still reports a playable pattern.
            // With a current file, the menu is shown anchored at the clicked view instead.
            ACTION_SHOW_CLEAR_POPUP -> if (fragment.project.currentFile == null) {
                fragment.patternAdapter.pause()
                val u = MainActivity.audioPlayer

                // Unchecking is skipped when no audio player exists, so the box then keeps its
                // state.
                if (u != null && AudioPlayer.readPlayablePatternState(u.nativeHandle)) fragment.playCheckBox!!.isChecked = false

                fragment.project.reset(false)
            } else {
                fragment.popupWindowMenu!!.showAtAnchor(1, v)
            }
            // Rendering starts only when isEmpty() returns false; otherwise the click does
            // nothing.
            ACTION_SHOW_SAVE_POPUP -> if (!fragment.project.isEmpty()) {
                fragment.patternAdapter.pause()
                val u = MainActivity.audioPlayer

                if (u != null && AudioPlayer.readPlayablePatternState(u.nativeHandle)) fragment.playCheckBox!!.isChecked = false
                fragment.onRenderClick(v, 1, 0)
            }
            ACTION_SHOW_MIDI_POPUP -> {
                // Builds 24 rows, one per pad row and sound type (row * 6 + type), each 512 steps
                // long: four pads of 128 steps placed end to end. The empty arrays are
                // placeholders and are replaced on the next line.
                val patterns =  Array<BooleanArray>(6 * 4) { BooleanArray(0) }
                for (i in patterns.indices) patterns[i] = BooleanArray(512)
                for (row in 0 until 4)
                    for (pad in 0 until 4)
                        for (type in 0 until 6)
                            for (bar in 0 until 32)
                                for (step in 0 until 4)
                                    // Example: row 1, pad 3, type 2, bar 5, step 2 writes
                                    // patterns[8][406], since 1*6+2 = 8 and 5*4 + 3*128 + 2 = 406;
                                    // the native query gets step 22 within that pad.
                                    patterns[row * 6 + type][bar * 4 + pad * 128 + step] = fragment.project.patterns[row][pad].let { Project.padEnabled(it.trackIndex, it.slotIndex, type, bar * 4 + step, it.project.nativeHandle) }
                val tmpDir =
                    fragment.activity?.cacheDir ?: ZenroTro.appContext.cacheDir

                val midiDir = File(tmpDir, "midi")
                // The mkdirs result is ignored; if the folder still does not exist,
                // FileOutputStream below throws FileNotFoundException.
                if (!midiDir.exists())
                    midiDir.mkdirs()

                // toUInt keeps the random suffix between 0 and 4294967295, so the name never
                // contains a minus sign; the pack name is inserted as is.
                val file = File(midiDir, "midi_" + fragment.pack.name + "_" + Random.nextInt().toUInt().toString() + ".mid")

                // use closes the stream before the share intent is built, so the receiving app
                // reads a complete file.
                FileOutputStream(file).use { midi ->
                    // Standard MIDI header chunk: format 1, one track, 96 ticks per quarter note
                    midi.write(byteArrayOf(
                        'M'.code.toByte(),
                        'T'.code.toByte(),
                        'h'.code.toByte(),
                        'd'.code.toByte(),
                        0,
                        0,
                        0,
                        6,
                        0,
                        1,
                        0,
                        1,
                        0,
                        0x60.toByte()))
                    // The header declares exactly one track, so these bytes must form a single
                    // track chunk; the pack tempo is passed through to it.
                    midi.write(patterns.toMidiTrack(fragment.pack.tempo))
                }
                try {
                    fragment.startActivity(
                        Intent(Intent.ACTION_SEND).setType("audio/midi")
                            .putExtra(Intent.EXTRA_SUBJECT, fragment.pack.name + " MIDI file")
                            .apply {
                                // The read grant and the stream URI are added only when the file
                                // exists; otherwise the intent carries just the type and subject.
                                // getUriForFile throws IllegalArgumentException unless a provider
                                // with this authority covers the cache subfolder.
                                if (file.exists()) {
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    this.putExtra(
                                        Intent.EXTRA_STREAM,
                                        FileProvider.getUriForFile(
                                            v.context,
                                            "com.calnebex.zenrotro.provider",
                                            file
                                        )
                                    )
                                }
                            }
                            .let {
                                Intent.createChooser(it, "Send MIDI file")
                            })
                } catch (_: ActivityNotFoundException) {
                    // Thrown when no activity can handle the intent; the user then sees a short
                    // toast instead of a crash.
                    Toast.makeText(v.context, R.string.msg_no_app, Toast.LENGTH_SHORT).show()
                }
            }
            ACTION_SHOW_EMAIL_POPUP -> {
                val tmpDir = fragment.activity?.cacheDir ?: ZenroTro.appContext.cacheDir
                val logDir = File(tmpDir, "logs")
                if (!logDir.exists())
                    logDir.mkdirs()
                // One file per pack name, rewritten on each click because FileWriter opens it
                // without append.
                val file = File(logDir, "logs_" + fragment.pack.name + ".txt")
                try {
                    FileWriter(file).use { writer ->
                        writer.append(NativeObject.builder)
                        writer.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    fragment.startActivity(
                        Intent(Intent.ACTION_SEND).setType("message/rfc822")
                            .putExtra(
                                "android.intent.extra.EMAIL",
                                arrayOf("logs@support.example")
                            )
                            .putExtra(Intent.EXTRA_SUBJECT, "Logs")
                            .apply {
                                if (file.exists()) {
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    this.putExtra(
                                        Intent.EXTRA_STREAM,
                                        FileProvider.getUriForFile(
                                            v.context,
                                            "com.calnebex.zenrotro.provider",
                                            file
                                        )
                                    )
                                }
                            }
                            .let {
                                Intent.createChooser(it, fragment.getText(R.string.action_send_error))
                            }
                    )
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(v.context, R.string.msg_no_app, Toast.LENGTH_SHORT).show()
                }
            }
            ACTION_SHOW_PREMIUM_POPUP -> if (fragment.patternAdapter.isUnlocked()) {
                fragment.release()
            } else {
                // The requireActivity cast requires the host to be a MainActivity, otherwise it
                // throws ClassCastException.
                io.sentry.config.a_2.z(fragment.requireActivity() as MainActivity, true, "ad_main")
            }
            ACTION_SHOW_DELETE_POPUP -> fragment.popupWindowDelete!!.showAtOffset(v, -v.width, 0, Gravity.TOP or Gravity.END)
            ACTION_DELETE -> fragment.pack.isFavorite = (v as LikeButton).value == LikeState.LIKE
            ACTION_POPUP_CONFIRM -> {
                // The popup is dismissed before the activity finishes so it is not left on the
                // closing window; the view's context must be an Activity or the cast throws.
                fragment.popupWindowDelete?.dismiss()
                (v.context as Activity).finish()
            }
            else -> {
                // Any unlisted action code opens the rating screen, but only from an
                // ZenroTroPackActivity.
                val activity = fragment.activity
                if (activity !is ZenroTroPackActivity) return
                // Tracking needs a pack id, but the rating screen still starts when the id is
                // null, with a null "pack" extra.
                activity.packId?.let { AppServices.sessionTracker().trackPackRate(it) }
                activity.startActivity(
                    Intent(activity, PackRateActivity::class.java)
                        .putExtra("pack", activity.packId)
                        .putExtra("isTutorial", activity.isTutorial)
                )
            }
        }
    }

    /**
     * Codes 1 to 9 pick the named branches, 0 is matched as a literal, and any other value reaches
     * the rating branch.
     */
    companion object {
        const val ACTION_SHOW_PANNELS = 1
        const val ACTION_SHOW_CLEAR_POPUP = 2
        const val ACTION_SHOW_SAVE_POPUP = 3
        const val ACTION_SHOW_MIDI_POPUP = 4
        const val ACTION_SHOW_EMAIL_POPUP = 5
        const val ACTION_SHOW_PREMIUM_POPUP = 6
        const val ACTION_SHOW_DELETE_POPUP = 7
        const val ACTION_DELETE = 8
        const val ACTION_POPUP_CONFIRM = 9
    }
}
