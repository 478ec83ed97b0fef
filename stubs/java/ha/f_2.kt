// Stand-in for the Moloco SDK's media cache naming (renamed by R8): a file name derived from the url.
package ha

import java.security.MessageDigest

object f_2 {
    @JvmStatic
    fun g(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
