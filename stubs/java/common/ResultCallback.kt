// Stand-in for an ad SDK's file download callback: reads the connection into a file, then turns the file into the result.
package common

import java.io.IOException
import java.net.HttpURLConnection

interface ResultCallback {
    @Throws(IOException::class)
    fun download(connection: HttpURLConnection): Any?

    fun transform(o: Any?): Any?
}
