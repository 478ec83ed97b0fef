// Stand-in for the Facebook SDK's privacy-sandbox event reporter: logs the events it is given.
package privacy

import android.util.Log

class PrivacyManager {
    fun report(applicationId: String?, eventName: String?) {
        Log.d(TAG, "$applicationId $eventName")
    }

    companion object {
        const val TAG = "PrivacyManager"

        @JvmField
        val instance = PrivacyManager()

        @JvmField
        var initialized = false

        @JvmField
        var enabled = false

        @JvmStatic
        fun initialize() {
            initialized = true
        }
    }
}
