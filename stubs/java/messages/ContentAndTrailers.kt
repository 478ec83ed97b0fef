// Stand-in for a gRPC/HTTP message holder of body, trailers and metadata: only the members this app calls.
package messages

class ContentAndTrailers(val content: Any? = null, val trailers: Any? = null, val metadata: Any? = null)
