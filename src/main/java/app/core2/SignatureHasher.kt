/*
 * Hashes a byte array with a digest algorithm whose name comes from one NativeKeys provider,
 * formats each digest byte with a pattern from another and concatenates the results; the companion
 * loads the native library and retries on link failure.
 */
package app.core2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnebex.core.ext.C as NativeKeys
import java.security.MessageDigest

class SignatureHasher {

    private val code by NativeKeys.firstProvider
    private val format by NativeKeys.seventhProvider

    fun hash(data: ByteArray?): String? {
        val s = format as String?
        val algo = code as String?
        if (data == null || algo == null || s == null) return null

        return try {
            val digest = MessageDigest.getInstance(algo)
            digest.update(data)
            digest
                .digest()
                .joinToString(separator = "") { b ->
                    String.format(s, b)
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        // Retries only when the library itself could not be linked.
        @JvmStatic
        fun loadNativeLib(attempts: Int) {
            try {
                System.loadLibrary("native-lib")
            } catch (e: UnsatisfiedLinkError) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // With attempts = 2 the library is tried at most three times.
                if (attempts > 0)
                    loadNativeLib(attempts - 1)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}
