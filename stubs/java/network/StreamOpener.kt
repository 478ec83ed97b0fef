// Stand-in for a helper that opens a URL stream: only the members this app calls.
package network

import java.io.InputStream
import java.net.URL

object StreamOpener {
    @JvmStatic
    fun open(url: String): InputStream = URL(url).openStream()
}
