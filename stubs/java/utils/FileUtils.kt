// Stand-in for an ad SDK's file helpers: only the members this app calls.
package utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.Closeable
import java.io.File
import java.io.Flushable

object FileUtils {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // The app's own cache directory is always there.
    @JvmStatic
    fun isCacheAvailable(): Boolean = true

    @JvmStatic
    fun getCacheDir(context: Context, name: String): File = File(context.cacheDir, name).apply { mkdirs() }

    @JvmStatic
    fun toFileName(text: String): String = Integer.toHexString(text.hashCode())

    @JvmStatic
    fun flushQuietly(target: Flushable?) {
        try {
            target?.flush()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun closeQuietly(target: Closeable?) {
        try {
            target?.close()
        } catch (ignored: Exception) {
        }
    }
}
