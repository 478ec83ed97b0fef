// Stand-in for the BidMachine SDK's ApiRequest: builds a request but sends nothing.
package io.bidmachine

import android.util.Log

class ApiRequest private constructor(private val url: String?) {
    private fun request() {
        Log.d("ApiRequest", "Request to $url not sent")
    }

    class Builder<RequestData, ResponseData> {
        private var url: String? = null
        private var method: Any? = null
        private var dataBinder: ApiEventDataBinder? = null
        private var requestData: RequestData? = null

        fun url(url: String?): Builder<RequestData, ResponseData> = apply { this.url = url }

        // method stands for the SDK's HTTP method type, which lives outside this package.
        fun setMethod(method: Any?): Builder<RequestData, ResponseData> = apply { this.method = method }

        fun setDataBinder(dataBinder: ApiEventDataBinder): Builder<RequestData, ResponseData> =
            apply { this.dataBinder = dataBinder }

        fun setRequestData(requestData: RequestData): Builder<RequestData, ResponseData> =
            apply { this.requestData = requestData }

        fun request(): ApiRequest = ApiRequest(url).also { it.request() }
    }

    class ApiEventDataBinder
}
