// Stand-in for an HTTP client's request builder: only the members this app calls.
package netrequest

class RequestBuilder {
    var body: Any? = null
    var bodyType: Any? = null
        private set
    var method: Any? = null
        private set

    fun setBodyType(type: Any?) {
        bodyType = type
    }

    fun setMethod(method: Any?) {
        this.method = method
    }
}
