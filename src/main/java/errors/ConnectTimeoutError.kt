package errors

import java.io.IOException

/** A request whose connection could not be made before its connect timeout ran out. */
class ConnectTimeoutError(message: String, cause: Throwable?) : IOException(message, cause)
