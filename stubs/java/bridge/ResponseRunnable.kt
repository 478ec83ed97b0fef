// Stand-in for the Appodeal SDK's posted request-response runnable (merged by R8): only the members this app calls.
package bridge

class ResponseRunnable(val kind: Int, val listener: Any?, val response: Any?) : Runnable {
    override fun run() {
    }
}
