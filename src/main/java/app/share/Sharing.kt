package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import app.pack2.TypeEntry
import com.calnebex.zenrotro.R
import io.bidmachine.h1_2
import services.AppServices
import java.io.File

/**
 * Hands the user's files (saved projects and their rendered audio) to other apps through the
 * app's FileProvider.
 */
object Sharing {

    /** The FileProvider declared in the manifest; it serves the app's storage and cache folders. */
    private const val AUTHORITY = "com.calnebex.zenrotro.provider"

    /**
     * Offers file to every app that takes it. A render goes with its format's MIME type, a
     * project (no format) as a plain file. The share is logged with where it started ([source])
     * and the file's pack, when it has one.
     */
    fun shareFile(file: File, context: Context, source: String, format: TypeEntry?, packName: String?) {
        val mimeType = format?.mimeType ?: "application/octet-stream"

        val bundle = Bundle()
        if (packName != null) h1_2.I(bundle, packName)
        bundle.putString("content_type", mimeType)
        bundle.putString("method", source)
        AppServices.analytics().logEventNamed(bundle, "share")

        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(Intent.createChooser(intent, null))
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, R.string.msg_no_app, Toast.LENGTH_SHORT).show()
        }
    }
}
