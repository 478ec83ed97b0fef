// Stand-in for ExoPlayer's Util.SDK_INT: only the members this app calls.
package common

import android.os.Build

object Platform {
    @JvmField
    val apiLevel: Int = Build.VERSION.SDK_INT
}
