/*
 * Listens for system UI visibility changes and hides the system bars again whenever bit 4 of the
 * new visibility is cleared.
 */
package ui.callbacks;

import android.view.View;

import com.calnebex.core.CalnebexActivity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final CalnebexActivity activity;

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        CalnebexActivity calnebexActivity = CalnebexActivity.Companion.getInstance();
        // Fullscreen flag was cleared, so hide the bars again
        if ((visibility & 4) == 0) {
            // A change that keeps bit 4 set is ignored.
            this.activity.hideSystemBars();
        }
    }

    public SystemUiListener(CalnebexActivity calnebexActivity) {
        this.activity = calnebexActivity;
    }
}
