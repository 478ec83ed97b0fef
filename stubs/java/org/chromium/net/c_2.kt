// Stand-in for Cronet's obfuscated upload file-channel provider (org.chromium.net.c_2): only the members this app calls.
package org.chromium.net

import java.io.IOException
import java.nio.channels.FileChannel

interface c_2 {
    @Throws(IOException::class)
    fun o(): FileChannel
}
