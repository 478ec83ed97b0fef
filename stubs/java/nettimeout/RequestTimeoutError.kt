// Stand-in for an HTTP client's request-timeout error: only the members this app calls.
package nettimeout

import java.io.IOException

class RequestTimeoutError(message: String) : IOException(message)
