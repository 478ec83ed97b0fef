// Stand-in for a library's failure exception: only the members this app calls.
package errors

open class FailureException(message: String?, cause: Throwable?) : Exception(message, cause)
