package listeners

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import handlers.SuccessHandler
import ui.callbacks.InstallStateHandler
import update.UpdateManager

/**
 * Success callbacks of service tasks; [kind] 8 receives the update info of [client] and, when an
 * update is available, starts its flexible download from [activity].
 */
class TaskCallback(val kind: Int, val client: Any, val activity: Any) : SuccessHandler {
    override fun invoke(result: Any?) {
        when (kind) {
            8 -> {
                val manager = client as UpdateManager
                val info = result as AppUpdateInfo
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    manager.listeners.register(InstallStateHandler(manager))
                    manager.manager.startUpdateFlowForResult(
                        info, AppUpdateType.FLEXIBLE, activity as Activity, 8
                    )
                }
            }
        }
    }
}
