// Stand-in for an analytics session listener: only the members this app calls.
package session

interface SessionListener {
    fun onError(windowIndex: Int, periodId: Any?, error: Exception)
}
