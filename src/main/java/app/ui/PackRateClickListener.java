/*
 * Click handler for PackRateActivity whose caseIndex picks one of three actions: 0 calls
 * dismiss(true), 1 calls dismiss(false), and any other value finishes the activity.
 */
package app.ui;

import android.view.View;

import com.calnebex.zenrotro.activities.PackRateActivity;

public final class PackRateClickListener implements View.OnClickListener {
    public static final int CASE_0_DISMISS = 0;
    public static final int CASE_1_DISMISS = 1;
    public static final int CASE_2_FINISH = 2;

    public final int caseIndex;
    public final PackRateActivity activity;

    public PackRateClickListener(PackRateActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // One class serves several buttons, and the index given to the constructor fixes each
        // instance to a single action.
        switch (caseIndex) {
            case CASE_0_DISMISS: {
                PackRateActivity activity = this.activity;
                int id = PackRateActivity.NONE;
                // The two dismiss cases differ only in this boolean; what it means is decided
                // inside PackRateActivity.dismiss.
                activity.dismiss(true);
                return;
            }

            case CASE_1_DISMISS: {
                PackRateActivity activity = this.activity;
                int id = PackRateActivity.NONE;
                activity.dismiss(false);
                return;
            }

            // Index 2 and any value out of range both finish the activity without calling dismiss.
            default: {
                PackRateActivity activity = this.activity;
                int id = PackRateActivity.NONE;
                activity.finish();
                return;
            }
        }
    }
}
