// Stand-in for okhttp's HTTP/2 ErrorCode (renamed by R8).
package ou

typealias b_2 = okhttp3.internal.http2.ErrorCode
