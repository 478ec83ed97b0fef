/*
 * Turns calls on the PackApi interface into GET requests run by OkHttp, with every outcome
 * delivered on the main thread. The proxy builds a Request from the called method's annotations
 * and wraps it in an ApiCall, and nothing is sent until enqueue. Enqueue runs the request on
 * OkHttp's threads and reads the whole body there. It then posts either the buffered response or
 * the failure to the ApiCallback through the main-thread handler.
 */
package api

import android.os.Handler
import android.os.Looper
import app.pack2.PackApi
import dv.e_2
import ev.f_2
import ev.i
import ev.s_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * The pack server's client. [service] answers PackApi's methods with GET requests: the method's
 * path is resolved against [baseUrl] ("../" climbs out of it), path parameters fill their
 * `{name}` segments and query parameters are appended.
 */
class ApiClient(baseUrl: String, private val client: OkHttpClient) {
    private val baseUrl: HttpUrl = baseUrl.toHttpUrl()
    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * Methods declared on Any, such as equals, hashCode and toString, are answered by this client
     * itself rather than becoming requests.
     */
    val service: PackApi = Proxy.newProxyInstance(
        PackApi::class.java.classLoader,
        arrayOf(PackApi::class.java)
    ) { _, method, args ->
        if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray()))
        else ApiCall(requestFor(method, args ?: emptyArray()))
    } as PackApi

    private fun requestFor(method: Method, args: Array<Any?>): Request {
        var path = method.getAnnotation(f_2::class.java).value
        val query = mutableListOf<Pair<String, String>>()
        // Each argument is rendered with toString, so a null one becomes the text "null"; a
        // parameter carrying both annotations fills a path segment and also adds a query pair.
        method.parameterAnnotations.forEachIndexed { index, annotations ->
            val value = args[index].toString()
            for (annotation in annotations) {
                when (annotation) {
                    is s_2 -> path = path.replace("{${annotation.value}}", value)
                    is i -> query += annotation.value to value
                }
            }
        }
        val url = baseUrl.resolve(path)!!.newBuilder().apply {
            for ((name, value) in query) addQueryParameter(name, value)
        }.build()
        return Request.Builder().url(url).get().build()
    }

    /** One request; enqueue takes an [ApiCallback]. */
    private inner class ApiCall(private val request: Request) : e_2<ResponseBody> {
        override fun enqueue(callback: Any?) {
            val target = callback as ApiCallback
            client.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // The body is read here, off the main thread, so the callback can read it there.
                    val buffered = try {
                        // use closes the network response once its body has been copied into
                        // memory.
                        response.use {
                            val body = it.body!!
                            it.newBuilder().body(body.bytes().toResponseBody(body.contentType())).build()
                        }
                    } catch (e: IOException) {
                        // A body that cannot be read is reported like a network failure, also on
                        // the main thread.
                        onFailure(call, e)
                        return
                    }
                    // The callback receives this ApiCall rather than OkHttp's Call.
                    mainThread.post { target.onResponse(this@ApiCall, buffered) }
                }

                override fun onFailure(call: Call, e: IOException) {
                    mainThread.post { target.onFailure(this@ApiCall, e) }
                }
            })
        }
    }
}
