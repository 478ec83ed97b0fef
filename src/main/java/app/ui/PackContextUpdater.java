/*
 * Binds a PackActivity's action button to its current PackContext on the UI thread: index 0 passes
 * an index-1 copy to runOnUiThread, and index 1 reads the context and binds it.
 */
package app.ui;

import com.calnebex.zenrotro.activities.PackActivity;
import com.calnebex.zenrotro.ext.PackContext;

public final class PackContextUpdater implements Runnable {
    public static final int CASE_0_REDUCE = 0;
    public static final int CASE_1_BIND = 1;

    public final int caseIndex;
    public final PackActivity activity;

    public PackContextUpdater(PackActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case CASE_0_REDUCE: {
                int id = PackActivity.NONE;
                activity.runOnUiThread(new PackContextUpdater(activity, CASE_1_BIND));
                return;
            }

            default: {
                PackActivity activity = this.activity;
                int id = PackActivity.NONE;
                // The context is read when the UI-thread step runs, not when it was scheduled. A
                // null context means bindActionButton is not called at all.
                PackContext context = activity.getPackContext();
                if (context != null) {
                    activity.bindActionButton(context);
                }
                return;
            }
        }
    }
}
