// Stand-in for the Facebook SDK's install referrer state listener (kind 12): with no referrer nothing is stored.
package listeners

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import referrer.ReferrerCallback

class ReferrerStateListener(
    private val kind: Int,
    private val client: InstallReferrerClient,
    private val callback: ReferrerCallback
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
