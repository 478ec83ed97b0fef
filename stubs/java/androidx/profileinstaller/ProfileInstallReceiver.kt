// Stand-in for AndroidX ProfileInstaller's ProfileInstallReceiver: no profile is installed; only the receiver's result code is set.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class ProfileInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
