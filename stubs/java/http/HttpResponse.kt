// Stand-in for OkHttp's Response as the app names it: hands on to okhttp3.Response.
package http

typealias HttpResponse = okhttp3.Response
