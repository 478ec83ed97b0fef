// Stand-in for OkHttp's EventListener under the app's callback names: hands on to okhttp3.EventListener.
package http

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Response

abstract class HttpEventListener : EventListener() {
    open fun onConnectionAcquired(call: HttpCall, connection: Connection) {}

    open fun onConnectFailed(call: HttpCall, inetSocketAddress: InetSocketAddress, proxy: Proxy, ioe: IOException) {}

    open fun onResponseHeaders(call: HttpCall, response: HttpResponse) {}

    override fun connectionAcquired(call: Call, connection: Connection) = onConnectionAcquired(call, connection)

    /**
     * The protocol argument is dropped, so onConnectFailed never sees it.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) =
        onConnectFailed(call, inetSocketAddress, proxy, ioe)

    override fun responseHeadersEnd(call: Call, response: Response) = onResponseHeaders(call, response)
}
