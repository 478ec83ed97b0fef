// Stand-in for OkHttp's client builder: only the members this app calls; hands on to okhttp3.OkHttpClient.Builder.
package http

import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

class HttpClientBuilder {
    val builder = OkHttpClient.Builder()

    /**
     * A value that is not a ConnectionPool is stored here but never reaches OkHttp's builder.
     */
    var connectionPool: Any? = null
        set(value) {
            field = value
            if (value is ConnectionPool) builder.connectionPool(value)
        }

    fun connectTimeout(timeout: Long, unit: TimeUnit) = apply { builder.connectTimeout(timeout, unit) }

    fun readTimeout(timeout: Long, unit: TimeUnit) = apply { builder.readTimeout(timeout, unit) }

    fun dns(dns: Dns) = apply { builder.dns(dns) }

    fun protocols(protocols: List<Protocol>) = apply { builder.protocols(protocols) }

    fun addInterceptor(interceptor: Interceptor) = apply { builder.addInterceptor(interceptor) }

    fun eventListener(listener: EventListener) = apply { builder.eventListener(listener) }

    fun sslSocketFactory(factory: SSLSocketFactory, trustManager: X509TrustManager) =
        apply { builder.sslSocketFactory(factory, trustManager) }

    fun hostnameVerifier(verifier: HostnameVerifier) = apply { builder.hostnameVerifier(verifier) }
}
