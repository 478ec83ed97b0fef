/*
 * Turns an existing, non-empty file into a file-scheme Uri, and returns null otherwise.
 */
package app.media2

import android.content.Context
import android.net.Uri
import app.support.MultiRoleHolder
import java.io.File
import app.logging.ErrorLogger

class FileUriResolver(context: Context, target: File): MultiRoleHolder(context, target) {
    override fun transform(o: Any?): Any? {
        val file = o as File

        // A failure from Uri.fromFile is logged before null is returned.
        return if (file.exists() && file.length()>0L) try {Uri.fromFile(file)} catch (e: Throwable) { ErrorLogger.logError(e);null} else null
    }
}
