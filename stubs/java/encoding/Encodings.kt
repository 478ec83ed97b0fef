// Stand-in for the charset constants a library keeps: only the members this app calls.
package encoding

import java.nio.charset.Charset

object Encodings {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
