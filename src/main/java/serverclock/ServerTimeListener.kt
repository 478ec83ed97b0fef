/*
 * Feeds HTTP client events into the shared TimeSyncClient. Acquiring or failing a connection sets
 * its connected flag. Each response's Date header is parsed and stored as server time together
 * with the local arrival time, and then memoryCache is run. On a 406 or 401 response, a string
 * read through NativeKeys is displayed, and a 406 also opens ModActivity from the current
 * CalnebexActivity instance, if there is one.
 */
package serverclock

import android.content.Context
import android.content.Intent
import com.calnebex.core.CalnebexActivity
import com.calnebex.core.activities.ModActivity
import com.calnebex.core.ext.C as NativeKeys
import connection.HttpConnection
import http.HttpCall
import http.HttpEventListener
import http.HttpResponse
import ui.display
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.text.ParseException

class ServerTimeListener(val context: Context, val sync: TimeSyncClient) :
    HttpEventListener() {
    override fun onConnectionAcquired(call: HttpCall, connection: HttpConnection) {
        sync.connected = true
    }

    override fun onConnectFailed(
        call: HttpCall,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        ioe: IOException,
    ) {
        sync.connected = false
    }

    @Throws(ParseException::class)
    override fun onResponseHeaders(call: HttpCall, response: HttpResponse) {
        // Stores the server's Date header together with the local time it arrived
        response.headers.get("Date")?.let {
            // parse throws ParseException on an unreadable header, which the method declares. If
            // it returns null, nothing is stored.
            val serverDate = sync.httpDateFormat.parse(it) ?: return@let

            sync.lastServerTime = serverDate.time

            sync.savedLastResponseServerTime = serverDate.time
            sync.savedLastResponseLocalTime = System.currentTimeMillis()

            // This runs only after all three times have been set, so it sees the values from this
            // response.
            sync.memoryCache.run()
        }

        when (response.code) {
            406 -> {
                val sixthProvider by NativeKeys.sixthProvider
                (sixthProvider as String?)?.let { display(context, it) }
                CalnebexActivity.instance?.let {
                    it.startActivity(Intent(it, ModActivity::class.java))
                }
            }
            401 -> {
                val fifthProvider by NativeKeys.fifthProvider
                (fifthProvider as String?)?.let { display(context, it) }
            }
        }
    }
}
