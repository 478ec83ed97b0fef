// Stand-in for an HTTP client's response: only the members this app calls.
package netresponse

import httpmeta.StatusCode

class Response(private val status: StatusCode, private val body: ByteArray) {
    fun status(): StatusCode = status

    fun call(): Call = Call(body)

    class Call(private val body: ByteArray) {
        fun readBody(type: Any?): Any = body
    }
}
