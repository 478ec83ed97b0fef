/*
 * Handles Play Core install-state updates. When the status is 11, it tells its owner to complete
 * the update and then unregisters itself from the owner's listeners while holding the owner's
 * lock.
 */
package ui.callbacks;

import com.google.android.play.core.install.InstallState;

import update.UpdateManager;

public final class InstallStateHandler {
    public final UpdateManager owner;

    public final void onInstallStateUpdated(InstallState installState) {
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            this.owner.completeUpdate();
            UpdateManager manager = this.owner;
            synchronized (manager) {
                manager.getListeners().unregister(this);
            }
        }
    }

    public InstallStateHandler(UpdateManager updateManager) {
        this.owner = updateManager;
    }
}
