// Stand-in for OkHttp's Call as the app names it: hands on to okhttp3.Call.
package http

typealias HttpCall = okhttp3.Call
