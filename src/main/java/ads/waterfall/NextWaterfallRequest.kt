package ads.waterfall

import ads.util.NetworkRequest
import io.bidmachine.protobuf.Waterfall
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts the results of a finished waterfall to [url] and returns the answer's body, which
 * describes the next waterfall. [timeoutMs] bounds both connecting and reading.
 */
class NextWaterfallRequest(
    private val url: String?,
    private val result: Waterfall.Result,
    private val timeoutMs: Int
) : NetworkRequest() {

    override fun perform(): Any? {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-protobuf")
            connection.outputStream.use { it.write(result.toByteArray()) }
            val code = connection.responseCode
            if (code !in 200..299) {
                throw IOException("HTTP $code")
            }
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }
}
