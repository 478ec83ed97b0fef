// Stand-in for the Appodeal SDK's HttpClient: only the request method and body encoding this app names.
package com.appodeal.ads.network

interface HttpClient {
    enum class Method {
        POST,
    }

    /** The zipped, Base64-encoded request body encoding. */
    object ZipBase64
}
