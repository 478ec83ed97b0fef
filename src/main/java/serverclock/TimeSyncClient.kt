/*
 * Holds the state that ServerTimeListener writes, and builds the HTTP client that triggers it. The
 * client's event listener is bound to this instance, so every response sent through client updates
 * lastServerTime, connected and the two saved times. The lazy preferences are opened during
 * construction, when serverDatePref and localDatePref are created. The client uses 45-second
 * connect and read timeouts, prefers HTTP/2 and then HTTP/1.1, adds a client-tag interceptor, and
 * installs an SSL socket factory whose trust manager is TrustAllCertificateManager.
 */
package serverclock

import android.content.Context
import android.util.Log
import com.facebook.internal.c_2
import com.smaato.sdk.core.remoteconfig.global.e_2
import http.HttpClient
import http.HttpClientBuilder
import http.HttpProtocol
import interceptors.ClientTagInterceptor
import listeners.ActionList
import network.NetworkUtil
import resolver.ClientDns
import services.AppServices
import tasks.TaskQueueRunner
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class TimeSyncClient(context: Context) {
    /** The pack server's address, the settings' server_url (https://content.example/music/packs/ unless set). */
    val packBaseUrl: String get() = AppServices.settings().serverUrl
    val memoryCache = ActionList()

    var lastServerTime: Long? = null
    var connected: Boolean = false

    /**
     * Inside the lambda, javaClass is TimeSyncClient's, so the preference file is named
     * serverclock.TimeSyncClient.
     */
    private val preferences = lazy {
        context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
    }

    val serverDatePref = c_2(preferences.value, Long.MIN_VALUE, "last_response_server_date", false)
    val localDatePref = c_2(preferences.value, Long.MIN_VALUE, "last_response_local_date", false)

    var savedLastResponseServerTime: Long by serverDatePref
    var savedLastResponseLocalTime: Long by localDatePref

    /**
     * Locale.US lets English day and month names parse on any device. The pattern stops at
     * seconds, and parse ignores the trailing zone text because the zone is fixed to GMT.
     */
    val httpDateFormat = SimpleDateFormat(
        "EEE, dd MMM yyyy HH:mm:ss",
        Locale.US
    ).also {
        it.timeZone = TimeZone.getTimeZone("GMT")
    }

    val dns = ClientDns(1)

    val client = HttpClientBuilder().run {
        connectTimeout(45, TimeUnit.SECONDS)
        readTimeout(45, TimeUnit.SECONDS)

        dns(this@TimeSyncClient.dns)

        connectionPool = e_2(0, 0, 0, 0, 8160, null, TaskQueueRunner.shared, false, false)

        protocols(listOf(HttpProtocol.HTTP_2, HttpProtocol.HTTP_1_1))

        addInterceptor(ClientTagInterceptor(NetworkUtil.getClientTag(context), 1))

        eventListener(ServerTimeListener(context, this@TimeSyncClient))

        val trustAllCerts = TrustAllCertificateManager()

        // If setting up the SSLContext throws, the factory stays null, so no socket factory is set
        // on the builder and the error is logged.
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf<X509TrustManager>(trustAllCerts), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (sslSocketFactory != null) {
            sslSocketFactory(sslSocketFactory, trustAllCerts)
        } else {
            Log.e("Server Trust", "sslSocketFactory is null")
        }

        // The run block returns this client, built from the configured builder.
        HttpClient(this)
    }
}
