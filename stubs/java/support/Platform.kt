// Stand-in for ExoPlayer's Util platform constants: only the members this app calls.
package support

import android.os.Build

object Platform {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
