// Stand-in for the Appodeal SDK's native video file helpers (renamed by R8); the download sends nothing.
package su

import android.content.Context
import java.io.File
import java.io.OutputStream
import java.security.MessageDigest

object g_2 {
    @JvmStatic
    fun c(context: Context): File = File(context.cacheDir, "native_video").apply { mkdirs() }

    @JvmStatic
    fun l(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun f(output: OutputStream, url: String) {
        output.close()
    }
}
