// Stand-in for ExoPlayer's Util.SDK_INT: only the members this app calls.
package mediautil

import android.os.Build

object DeviceInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
