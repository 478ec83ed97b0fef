package formats

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * Text of the app's build for the modified-app screen.
 */
object AudioFormat {
    /** The app's version name and code, e.g. "1.2.3 (45)". */
    fun describe(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
    }
}
