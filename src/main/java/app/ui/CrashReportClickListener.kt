/*
 * Handles clicks in a way chosen by mode, and each mode reinterprets payload, fileRef and host.
 * Modes 0 and 1 send a crash report from FloatCrashActivity through the system chooser. Mode 0
 * puts the given text in the message body, while mode 1 attaches the dump file as a stream when
 * that file exists. Any other mode passes the three values and the clicked view to a static call
 * that uses different types. Both send paths catch ActivityNotFoundException and show a toast.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.calnebex.zenrotro.activities.FloatCrashActivity
import util.CommonUtils
import java.io.File
import kotlin.jvm.internal.Ref

class CrashReportClickListener: View.OnClickListener {

    /**
     * These fields are typed Any because each mode casts them to different types, and a value
     * passed with the wrong mode throws ClassCastException on click.
     */
    val payload: Any?
    val fileRef: Any
    val host: Any
    val mode: Int

    constructor(payload: Any?, fileRef: Any, host: Any, mode: Int) {
        this.payload = payload
        this.fileRef = fileRef
        this.host = host
        this.mode = mode
    }

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                val string = payload as String
                // The shared reference is read at click time, so the file assigned after this
                // listener was created is the one used. Mode 0 requires that file to be non-null.
                val ref = fileRef as Ref.ObjectRef<File?>
                val activity = host as FloatCrashActivity

                activity.apply {
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, string)
                        .putExtra(Intent.EXTRA_EMAIL, arrayOf("crash-reports@mail.example"))
                        .putExtra(Intent.EXTRA_SUBJECT, "Crash Dump - ${CommonUtils.getFileExtension(ref.element!!)}")

                    try {
                        startActivity(
                            Intent.createChooser(
                                intent,
                                getText(
                                    2131952296
                                )
                            )
                        )
                    } catch (activityNotFound: ActivityNotFoundException) {
                        Toast.makeText(
                            activity,
                            2131952019,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            1 -> {
                val emailTitle = payload as String?
                val ref = fileRef as Ref.ObjectRef<File?>
                val activity = host as FloatCrashActivity

                // The message/rfc822 type narrows the chooser toward email apps, unlike the
                // text/plain type in mode 0.
                val sendEmailIntent = Intent(Intent.ACTION_SEND)
                    .setType("message/rfc822")
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf("crash-reports@mail.example"))
                    .putExtra(Intent.EXTRA_SUBJECT, "Crash Dump - $emailTitle")

                try {
                    // Without an existing file, the mail goes out with only a recipient and a
                    // subject. The read grant lets the receiving app open the attached content
                    // URI.
                    if (ref.element != null && ref.element!!.exists()) {
                        sendEmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The authority must match a FileProvider declared in the manifest, and
                        // the file must lie under that provider's configured paths, or
                        // getUriForFile throws IllegalArgumentException.
                        sendEmailIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                activity,
                                "com.calnebex.zenrotro.provider",
                                ref.element!!
                            )
                        )
                    }

                    activity.startActivity(
                        Intent.createChooser(
                            sendEmailIntent,
                            activity.getText(2131952293)
                        )
                    )
                } catch (activityNotFound: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        2131952019,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> com.applovin.impl.u1_2.X(
                payload as com.applovin.impl.u1_2,
                fileRef as Activity,
                host as com.applovin.impl.sdk.k_2,
                view
            )
        }
    }

}
