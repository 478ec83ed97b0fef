// Stand-in for OkHttp's client: only the members this app calls; hands on to okhttp3.OkHttpClient.
package http

import okhttp3.OkHttpClient

class HttpClient(builder: HttpClientBuilder) {
    val client: OkHttpClient = builder.builder.build()
}
