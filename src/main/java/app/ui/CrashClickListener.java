/*
 * Click handler for a FloatCrashActivity: index 0 closes the activity, and any other index shows
 * or hides one view, looked up by resource id, each time it is clicked.
 */
package app.ui;

import android.view.View;

import com.calnebex.zenrotro.activities.FloatCrashActivity;

public final class CrashClickListener implements View.OnClickListener {
    public static final int CASE_0_FINISH = 0;
    public static final int CASE_1_TOGGLE = 1;

    public final int caseIndex;
    public final FloatCrashActivity activity;

    public CrashClickListener(FloatCrashActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case CASE_0_FINISH: {
                int index = FloatCrashActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            }

            default: {
                int index = FloatCrashActivity.DEFAULT_INDEX;
                View details = activity.findViewById(2131362096);
                // A VISIBLE view becomes 8 (View.GONE); any other state, INVISIBLE included,
                // becomes 0 (View.VISIBLE). The id must exist in the current layout, because the
                // result is used without a null check.
                details.setVisibility(
                    details.getVisibility() == View.VISIBLE ? 8 : 0
                );
                return;
            }
        }
    }
}
