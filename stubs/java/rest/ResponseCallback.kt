// Stand-in for Retrofit's Callback: only the members this app calls.
package rest

interface ResponseCallback {
    fun showServerInfo(call: Call, header: Response)
    fun showError(call: Call, error: Throwable)
}
