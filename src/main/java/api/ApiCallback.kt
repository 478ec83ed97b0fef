package api

import dv.e_2
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Gets the answer of a request queued with [e_2.enqueue] on the main thread: the response (any
 * status, its body already read), or the error that kept it from arriving.
 */
interface ApiCallback {
    fun onResponse(call: e_2<ResponseBody>, response: Response)

    fun onFailure(call: e_2<ResponseBody>, error: Throwable)
}
