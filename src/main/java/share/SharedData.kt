package share

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import com.calnebex.zenrotro.ZenroTro
import java.io.File
import java.io.IOException

/**
 * Copies the file this intent shares (its EXTRA_STREAM, else its data) into the library's "import"
 * folder, under the name the sender gave it. Null when nothing is shared or it can't be read.
 */
fun Intent.readSharedData(): File? {
    val uri = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
    else @Suppress("DEPRECATION") getParcelableExtra(Intent.EXTRA_STREAM)) ?: data ?: return null
    val resolver = ZenroTro.appContext.contentResolver
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null }
        ?: uri.lastPathSegment ?: return null
    val file = File(File(ZenroTro.appContext.filesDir, "import").apply { mkdirs() }, File(name).name)
    return try {
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            ?: return null
        file
    } catch (e: IOException) {
        null
    }
}
