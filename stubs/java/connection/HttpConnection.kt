// Stand-in for OkHttp's Connection as the app names it: hands on to okhttp3.Connection.
package connection

typealias HttpConnection = okhttp3.Connection
