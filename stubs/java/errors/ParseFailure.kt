// Stand-in for ExoPlayer's ParserException: only the members this app calls.
package errors

open class ParseFailure(message: String?) : Exception(message)
