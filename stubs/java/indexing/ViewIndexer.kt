// Stand-in for the Facebook SDK's ViewIndexer: only the members this app calls; requests are logged, never sent.
package indexing

import android.util.Log
import java.util.Timer

class ViewIndexer {
    var timer: Timer? = null
    var lastDigest: String? = null

    fun sendRequest(request: IndexRequests.Request, digest: String?) {
        Log.d(TAG, "View index request for ${request.appId} not sent (no network)")
    }

    companion object {
        const val TAG = "ViewIndexer"
    }
}
