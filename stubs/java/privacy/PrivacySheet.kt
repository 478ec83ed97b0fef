// Stand-in for an ad SDK's privacy sheet dialog: only the members this app calls.
package privacy

import android.content.Context
import android.util.Log

object PrivacySheet {
    @JvmStatic
    fun show(context: Context?, params: Any?) {
        Log.i("PrivacySheet", "Privacy sheet requested for $params")
    }
}
