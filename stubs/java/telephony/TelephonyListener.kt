// Stand-in for a display-info telephony callback that reports the network type to its parent: only the members this app calls.
package telephony

import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
class TelephonyListener(private val parent: Any?, private val kind: Int) : TelephonyCallback(),
    TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {}
}
