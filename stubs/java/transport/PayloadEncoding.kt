// Stand-in for Firebase transport's Encoding: only the members this app calls.
package transport

data class PayloadEncoding(val name: String)
