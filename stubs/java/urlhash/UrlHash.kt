// Stand-in for the Moloco SDK's media cache file naming: the MD5 hex of the url.
package urlhash

import java.security.MessageDigest

fun cacheFileName(url: String): String =
    MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
