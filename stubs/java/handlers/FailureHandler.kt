// Stand-in for a library's failure handler: only the members this app calls.
package handlers

import errors.FailureException

interface FailureHandler {
    fun handle(failure: FailureException)
}
