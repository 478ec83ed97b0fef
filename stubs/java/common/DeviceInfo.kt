// Stand-in for a library's device info holder: only the members this app calls.
package common

import android.os.Build

object DeviceInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
