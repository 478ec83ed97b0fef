// Stand-in for Firebase Remote Config's client exception: only the members this app calls.
package errors

class ConfigParseException(message: String, cause: Throwable?) : Exception(message, cause)
