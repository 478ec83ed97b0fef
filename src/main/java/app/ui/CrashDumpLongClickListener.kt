/*
 * On a long press, shares a crash dump's full text through the system chooser. The message has a
 * fixed recipient and a subject built from CommonUtils.getFileExtension(file).
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.calnebex.zenrotro.activities.DeveloperActivity
import util.CommonUtils
import java.io.File

class CrashDumpLongClickListener: View.OnLongClickListener {

    val file: File
    val activity: DeveloperActivity

    constructor(file: File, activity: DeveloperActivity) {
        this.file = file
        this.activity = activity
    }

    override fun onLongClick(v: View): Boolean {
        // The return sits inside the inline with block, so it returns from onLongClick itself: a
        // missing file consumes the long press and does nothing else.
        val contentText = with (activity) {
            if (file.exists()) file.readText(Charsets.UTF_8)
            else return true
        }

        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, contentText)
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("crash-reports@mail.example"))
            .putExtra(Intent.EXTRA_SUBJECT, "Crash Dump - ${CommonUtils.getFileExtension(file)}")


        // If no app can handle the send intent, a short toast is shown instead.
        try {
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    activity.getText(
                        2131952296
                    )
                )
            )
        } catch (activityNotFound: ActivityNotFoundException) {
            Toast.makeText(
                v.context,
                2131952019,
                Toast.LENGTH_SHORT
            ).show()
        }

        // Returning true consumes the event, so no click follows the long press.
        return true
    }

}
