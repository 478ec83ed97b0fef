// Stand-in for an OkHttp interceptor that tags requests with the client name: only the members this app calls.
package interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ClientTagInterceptor(private val tag: String, private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", tag).build())
}
