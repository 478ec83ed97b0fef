/*
 * Wraps a Play AppUpdateManager, exposing its update-info task and completeUpdate, and adapting
 * each InstallStateHandler into its own InstallStateUpdatedListener, kept by handler for later
 * removal.
 */
package update

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import ui.callbacks.InstallStateHandler

/**
 * The app's handle on Play's in-app update service.
 */
class UpdateManager(val manager: AppUpdateManager) {
    val listeners = Listeners()

    @Suppress("UNCHECKED_CAST")
    fun requestTask(): Task<Any> = manager.appUpdateInfo as Task<Any>

    fun completeUpdate() {
        manager.completeUpdate()
    }

    /** Install-state handlers, each registered with the service as its own listener. */
    inner class Listeners {
        private val registered = HashMap<InstallStateHandler, InstallStateUpdatedListener>()

        fun register(handler: InstallStateHandler) {
            val listener = InstallStateUpdatedListener { handler.onInstallStateUpdated(it) }
            // Registering one handler twice overwrites its entry, leaving the earlier listener
            // registered but no longer removable here.
            registered[handler] = listener
            manager.registerListener(listener)
        }

        fun unregister(handler: InstallStateHandler) {
            // An unknown or already removed handler finds no entry, so nothing is unregistered.
            registered.remove(handler)?.let { manager.unregisterListener(it) }
        }
    }
}
