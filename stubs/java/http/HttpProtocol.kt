// Stand-in for OkHttp's Protocol as the app names it: hands on to okhttp3.Protocol.
package http

typealias HttpProtocol = okhttp3.Protocol
