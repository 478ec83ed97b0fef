// Stand-in for a decoder failure carrying a message: only the members this app calls.
package failures

class DecodeFailure(message: String) : Exception(message)
