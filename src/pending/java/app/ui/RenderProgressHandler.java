/*
 * Receives progress callbacks as (progress, total) pairs and forwards each pair to the UI thread
 * as a RenderProgressUpdater for the owning RenderActivity. Index 0 creates an updater with index
 * 1, and any other index creates one with index 0.
 */
package app.ui;

import com.calnebex.zenrotro.activities.RenderActivity;
import com.calnebex.zenrotro.ext.IIntIntEventHandler;

public final class RenderProgressHandler implements IIntIntEventHandler {
    public static final int CASE_0_INIT = 0;
    public static final int CASE_1_RENDER = 1;

    public final int caseIndex;
    public final RenderActivity activity;

    public RenderProgressHandler(RenderActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void eventAction(int progress, int total) {
        // Whatever thread calls eventAction, runOnUiThread runs the update at once if already on
        // the UI thread and queues it otherwise.
        switch (caseIndex) {
            case CASE_0_INIT:
                activity.runOnUiThread(
                    new RenderProgressUpdater(activity, progress, total, CASE_1_RENDER)
                );
                return;

            default:
                activity.runOnUiThread(
                    new RenderProgressUpdater(activity, progress, total, CASE_0_INIT)
                );
        }
    }
}
