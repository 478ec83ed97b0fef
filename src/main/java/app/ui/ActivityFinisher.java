/*
 * Runnable that closes a ZenroTroActivity, either straight away or after a short toast from a
 * string resource; the caseIndex passed to the constructor picks which.
 */
package app.ui;

import android.widget.Toast;

import com.calnebex.zenrotro.ext.ZenroTroActivity;

public final class ActivityFinisher implements Runnable {
    public static final int CASE_0_FINISH = 0;
    public static final int CASE_1_TOAST = 1;

    public final int caseIndex;
    public final ZenroTroActivity activity;

    public ActivityFinisher(ZenroTroActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only index 0 skips the toast; CASE_1_TOAST and any other value all take the default
        // branch.
        switch (caseIndex) {
            case CASE_0_FINISH:
                activity.finish();
                return;

            default: {
                ZenroTroActivity activity = this.activity;
                // The toast is built on the application context rather than on the activity being
                // finished; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(
                    activity.getApplicationContext(),
                    2131951852,
                    0
                ).show();
                activity.finish();
                return;
            }
        }
    }
}
