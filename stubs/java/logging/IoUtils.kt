// Stand-in for an ad SDK's IO helpers: only the members this app calls.
package logging

import java.io.Closeable
import java.security.MessageDigest

object IoUtils {
    /** The url's MD5 in hex, a safe cache file name. */
    @JvmStatic
    fun cacheKey(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            // Ignored.
        }
    }
}
